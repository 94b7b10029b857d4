/*
 * Stand-in for the beacon SDK's BlueRock, which can't be had: a plain value handed to a DeviceProperty.Builder.
 */
package com.estimote.sdk.connection.internal.bluerock;

public class BlueRock {
}
