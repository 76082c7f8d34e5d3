// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loadedAdUnitIds = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        // Loads at once and fails only on an empty id; MoPub requests a video and reports later.
        if (adUnitId.isEmpty()) {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            return;
        }
        loadedAdUnitIds.add(adUnitId);
        listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loadedAdUnitIds.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }
        MoPubInterstitial.showAd(MoPub.getActivity(), "Rewarded video",
                () -> listener.onRewardedVideoClicked(adUnitId), () -> {
                    listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                    listener.onRewardedVideoClosed(adUnitId);
                });
        listener.onRewardedVideoStarted(adUnitId);
    }
}
