package com.peltara.acquisition.publish;

/**
 * Defines the public interface of a collection of Profile objects destined for some downstream destination.
 * Profiles can be pushed arbitrarily, matched against a set of profiles, and flushed.
 */
public interface ProfileSink<T> {

    // push a profile into the collection
    void push(T profile);

    //clear the collection of profiles, prepare for next round of new profiles
    void flush();

    /**
     * Compares an earlier collection with a newer one and returns true when they match.
     */
    boolean matches(T oldCollection, T newCollection);
}
