package com.peltara.android.apk.manifest;

import com.peltara.utils.Optional;

/**
 * A class representing a meta data from an AndroidManifest.xml
 */
public final class MetaData {
    /**
     * Always set when parsed, since a missing name fails the parse.
     */
    public String name;
    /**
     * Empty when the element has no value attribute.
     */
    public Optional<String> value;
}
