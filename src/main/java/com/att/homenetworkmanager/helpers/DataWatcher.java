/*
 * Tracks whether a piece of data is available and tells each registered listener every time a
 * status is set. Listeners are held by weak reference, so registering does not keep one alive, and
 * a collected listener is skipped when notifying. Status starts as unavailable, and only code in
 * this package can change it.
 */
package com.att.homenetworkmanager.helpers;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A simple utility class to help keep track of data availability in an object.
 *
 */
public class DataWatcher {

    public static enum DataStatus
    {
        DATA_AVAILABLE,
        DATA_UNAVAILABLE
    }


    public static interface IDataAvailabilityChangeListener
    {
        public void onDataAvailabilityChanged(DataStatus status);
    }

    private DataStatus mStatus = DataStatus.DATA_UNAVAILABLE;
    private HashSet<WeakReference<IDataAvailabilityChangeListener>> mListeners = new HashSet<>();

    public DataWatcher(){

    }

    public DataStatus getCurrentStatus(){
        return mStatus;
    }

    public void addListener(IDataAvailabilityChangeListener listenerToAdd){
        addOrRemoveListener(listenerToAdd, true);
    }

    public void removeListener(IDataAvailabilityChangeListener listenerToRemove){
        addOrRemoveListener(listenerToRemove, false);
    }

    /**
     * Removal matches by identity with the referent. Because WeakReference uses identity equality,
     * adding the same listener twice stores two entries and it is then notified twice.
     */
    private synchronized void addOrRemoveListener(IDataAvailabilityChangeListener listener, boolean add){
        if (!add) {
            Iterator<WeakReference<IDataAvailabilityChangeListener>> it = mListeners.iterator();
            while (it.hasNext()) {
                WeakReference<IDataAvailabilityChangeListener> item = it.next();
                if (item.get() == listener){
                    it.remove();
                }
            }
        } else {
            mListeners.add(new WeakReference<IDataAvailabilityChangeListener>(listener));
        }

    }

    /**
     * Every call notifies, even when the status is unchanged. The set is copied under the lock and
     * listeners run outside it on the caller's thread, so a callback can add or remove listeners
     * without a ConcurrentModificationException.
     */
    void updateStatus(DataStatus status){
        this.mStatus = status;

        HashSet<WeakReference<IDataAvailabilityChangeListener>> snapshot;
        synchronized (this) {
            snapshot = new HashSet<>(mListeners);
        }
        for (WeakReference<IDataAvailabilityChangeListener> listener : snapshot){
            if (listener.get() != null) {
                listener.get().onDataAvailabilityChanged(status);
            }
        }
    }

}
