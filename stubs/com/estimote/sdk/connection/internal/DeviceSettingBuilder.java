/*
 * Stand-in for the beacon SDK's DeviceSettingBuilder, which can't be had: it keeps the setting id and
 * the read and write flags that it is given, and builds a DeviceSetting of them.
 */
package com.estimote.sdk.connection.internal;

import com.estimote.sdk.connection.settings.DeviceSetting;

public class DeviceSettingBuilder {
    private SettingId settingId;
    private boolean read;
    private boolean write;

    public DeviceSettingBuilder newBuilder(SettingId settingId) {
        DeviceSettingBuilder builder = new DeviceSettingBuilder();
        builder.settingId = settingId;
        return builder;
    }

    public DeviceSettingBuilder defaultRead() {
        read = true;
        return this;
    }

    public DeviceSettingBuilder defaultWrite() {
        write = true;
        return this;
    }

    public DeviceSetting build() {
        return new DeviceSetting(settingId, read, write);
    }
}
