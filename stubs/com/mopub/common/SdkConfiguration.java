// Stand-in for the MoPub SDK.
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        /**
         * Ignores the ad unit id, which MoPub's builder keeps.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
