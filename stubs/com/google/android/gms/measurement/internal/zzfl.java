/*
 * Stand-in for the analytics service's logger, which no served play-services-measurement has: its
 * three levels write the message to android.util.Log at warning, info and error.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfl {
    public static final String TAG = "Measurement";

    public Levels zzat() {
        return new Levels();
    }

    public static class Levels {
        public Level zzk() {
            return new Level(Log.WARN);
        }

        public Level zzb() {
            return new Level(Log.INFO);
        }

        public Level zze() {
            return new Level(Log.ERROR);
        }
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, TAG, message);
        }
    }
}
