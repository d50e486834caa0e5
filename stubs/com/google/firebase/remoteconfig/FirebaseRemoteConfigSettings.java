// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (without a server its values change nothing).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { return this; }

        public Builder setFetchTimeoutInSeconds(long seconds) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
