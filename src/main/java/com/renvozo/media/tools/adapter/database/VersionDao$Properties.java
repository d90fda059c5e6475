package com.renvozo.media.tools.adapter.database;

import unnamed.Property;

/**
 * Properties of entity Version.
*/
public class VersionDao$Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    /**
     * int.class, not Integer, because versionCode is never null.
     */
    public final static Property versionCode = new Property(1, int.class, "version_code", false, "VERSION_CODE");
};
