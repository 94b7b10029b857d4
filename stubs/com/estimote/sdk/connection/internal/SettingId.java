/*
 * Stand-in for the beacon SDK's SettingId, which can't be had: a plain value that names a setting.
 */
package com.estimote.sdk.connection.internal;

public class SettingId {
}
