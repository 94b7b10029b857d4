/*
 * Stand-in for the beacon SDK's PropertyDescriptor, which can't be had: it keeps the version that a
 * property is available from.
 */
package com.estimote.sdk.connection.internal.protocols;

import com.estimote.sdk.connection.settings.Version;

public class PropertyDescriptor {
    public final Version availableFrom;

    PropertyDescriptor(Version availableFrom) {
        this.availableFrom = availableFrom;
    }

    public static class Builder {
        private Version availableFrom;

        public Builder availableFrom(Version version) {
            availableFrom = version;
            return this;
        }

        public PropertyDescriptor build() {
            return new PropertyDescriptor(availableFrom);
        }
    }
}
