// Stand-in for the OneSignal push SDK entry point (com.onesignal.OneSignal). No push server is
// reachable here: init only records that the app asked to be initialised.
package com.onesignal;

import android.content.Context;

/** Entry point for push setup: startInit(context), configure the builder, then init(). */
public final class OneSignal {

    /** How a notification that arrives while the app is in front is shown. */
    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    private static volatile boolean initialised;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Collects the settings; init() finishes the setup. */
    public static final class Builder {

        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Only sets a flag; the real init registers the device with OneSignal.
         */
        public void init() {
            initialised = true;
        }
    }
}
