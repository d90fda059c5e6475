/*
 * Holds a version string and a bundle URL; toString prints both values in single quotes and shows
 * null as null.
 */
package com.renvozo.zhi.beauty.model;

public class ReactNativeVersionModel {

    public String version;
    public String bundle_url;

    @Override
    public String toString() {
        return "ReactNativeVersionModel{" +
                "version='" + version + '\'' +
                ", bundle_url='" + bundle_url + '\'' +
                '}';
    }
}
