// Stand-in for the Flurry analytics SDK: no network here, so build() only logs the start-up.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static class Builder {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        /**
         * The real builder starts Flurry's agent; this stub only logs one line.
         */
        public void build(Context context, String apiKey) {
            Log.i("Flurry", "build apiKey=" + apiKey + " log=" + logEnabled
                    + " captureUncaughtExceptions=" + captureUncaughtExceptions);
        }
    }
}
