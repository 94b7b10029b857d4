/*
 * Stand-in for the beacon SDK's DeviceSetting, which can't be had: what a DeviceSettingBuilder was given.
 */
package com.estimote.sdk.connection.settings;

import com.estimote.sdk.connection.internal.SettingId;

public class DeviceSetting {
    public final SettingId settingId;
    public final boolean read;
    public final boolean write;

    public DeviceSetting(SettingId settingId, boolean read, boolean write) {
        this.settingId = settingId;
        this.read = read;
        this.write = write;
    }
}
