/*
 * Stand-in for the beacon SDK's DeviceProperty, which can't be had: its builder keeps what it is given.
 */
package com.estimote.sdk.connection.internal;

import com.estimote.sdk.connection.internal.bluerock.BlueRock;

public class DeviceProperty {

    public static class Builder {
        public BlueRock blueRock;
        public String minSupportedAppVersion;
        public boolean availableInBootloader;

        public Builder blueRock(BlueRock blueRock) {
            this.blueRock = blueRock;
            return this;
        }

        public Builder minSupportedAppVersion(String minSupportedAppVersion) {
            this.minSupportedAppVersion = minSupportedAppVersion;
            return this;
        }

        public Builder availableInBootloader(boolean availableInBootloader) {
            this.availableInBootloader = availableInBootloader;
            return this;
        }
    }
}
