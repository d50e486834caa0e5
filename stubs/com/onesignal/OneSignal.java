// Stand-in for the OneSignal push SDK, both its 3.x builder start (startInit ... init) and its 4.x
// static calls: nothing is registered, recorded or sent.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) { return new Builder(); }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {}

    public static void initWithContext(Context context) {}

    public static void setAppId(String appId) {}

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {}

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) { return this; }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) { return this; }

        public void init() {}
    }
}
