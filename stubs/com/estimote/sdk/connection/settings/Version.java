/*
 * Stand-in for the beacon SDK's Version, which can't be had: a major and a minor number.
 */
package com.estimote.sdk.connection.settings;

public class Version {
    public final int major;
    public final int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
