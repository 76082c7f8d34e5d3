// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

/**
 * MoPub defines many more codes.
 */
public enum MoPubErrorCode {
    NO_FILL,
    VIDEO_PLAYBACK_ERROR
}
