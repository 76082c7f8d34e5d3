/*
 * Adapts MoPub interstitials and rewarded videos to the SDK's full-screen interface, turning MoPub
 * callbacks into the onAmrReady, onAmrFail, onAmrClick, onAmrDismiss and onAmrComplete events.
 * Both load paths first check the MOPUB init adapter: if its setup has not finished, they register
 * a listener that re-runs the same load on success or reports failure, and then return. Each
 * interstitial load creates a fresh MoPubInterstitial, which is kept in mAd1 only when it is
 * ready, and showing or destroying acts on that stored object. Rewarded video keeps no object;
 * loading and showing go through MoPubRewardedVideos static calls keyed by
 * mBannerResponseItem.AdSpaceId.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.Networking;

import java.util.Set;

public class PrineRelMopubFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelMopubFullScreenAdapter() {
        // HTTPS is switched on only when the SDK configuration asks for it; otherwise the
        // networking setting is left untouched.
        if (PrineRel.getInstance().getConfiguration().useHttps()) {
            Networking.useHttps(true);
        }

        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // The init adapter sets this flag 1500 ms after MoPub reports that setup is finished, so a
        // load requested earlier is deferred.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    // Re-enters this method; the init adapter sets its flag before notifying
                    // listeners, so the retry passes the check above.
                    loadInterstitial();
                }

                @Override
                public void onError(String errorTag) {
                    onAmrFail();
                }
            });
            return;
        }

        final MoPubInterstitial ad = new MoPubInterstitial(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);
        ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The loaded callback alone is not trusted: an instance that is not ready is
                // destroyed and reported as a failure, so mAd1 never holds it.
                if (ad.isReady()) {
                    // mAd1 is assigned only here, on a successful load, and showInterstitial and
                    // destroyInterstitial cast it back to MoPubInterstitial.
                    mAd1 = ad;
                    onAmrReady();
                } else {
                    destroyInterstitialInternal(ad);
                    onAmrFail();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // A failed instance is released before the failure is reported; it is never stored
                // in mAd1.
                destroyInterstitialInternal(ad);
                onAmrFail();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                onAmrClick();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                onAmrDismiss();
            }
        });

        String keywords = getMopubKeywords();
        // An empty string means neither age nor gender is known, so no keywords are set.
        if (keywords.length() > 0) {
            ad.setKeywords(keywords);
        }

        ad.load();
    }

    @Override
    protected void showInterstitial() {
        ((MoPubInterstitial) mAd1).show();
    }

    @Override
    protected void destroyInterstitial() {
        destroyInterstitialInternal((MoPubInterstitial) mAd1);
    }

    /**
     * Shared by destroyInterstitial and the load callbacks; a null instance is ignored, and any
     * exception from the teardown is printed rather than thrown.
     */
    private void destroyInterstitialInternal(MoPubInterstitial interstitial) {
        if (interstitial != null) {
            try {
                interstitial.destroy();
                // The listener is cleared after destroy, so the destroyed instance no longer
                // reaches this adapter's callbacks.
                interstitial.setInterstitialAdListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(String errorTag) {
                    onAmrFail();
                }
            });
            return;
        }

        // Passes the host activity to MoPub's lifecycle hook before the rewarded listener is
        // registered and the load starts.
        MoPub.onCreate(PrineRel.getInstance().getActivity());
        // The listener is set through a static call rather than on an ad object, so the adapter
        // holds no per-load video object.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {

            @Override
            public void onRewardedVideoStarted(String adUnitId) {

            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward moPubReward) {
                // Completion is reported without reading the reward; the MoPubReward argument is
                // ignored.
                onAmrComplete();
            }

            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                onAmrReady();
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode moPubErrorCode) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                onAmrClick();
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode moPubErrorCode) {
                // A playback error is reported through the same failure event as a load failure.
                onAmrFail();
            }
        });

        MoPubRewardedVideos.loadRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void showVideo() {
        // Shows by ad unit id, so nothing from the load step is needed here; for the same reason
        // destroyVideo has nothing to release.
        MoPubRewardedVideos.showRewardedVideo(mBannerResponseItem.AdSpaceId);
    }

    @Override
    protected void destroyVideo() {
    }

    @Override
    public boolean isSafeForCache() {
        return false;
    }

    /**
     * Builds comma-separated targeting keywords, for example age 25 with gender 1 gives
     * "m_age:25,m_gender:f", age 0 with gender 0 gives "m_gender:m", and an age of zero or less
     * with any gender other than 0 or 1 gives "".
     */
    private String getMopubKeywords() {
        String result = "";
        if (PrineRel.getInstance().getAge() > 0) {
            result = "m_age:" + PrineRel.getInstance().getAge();
        }

        switch (PrineRel.getInstance().getGender()) {
            case 0:
                // The comma is added only when an age entry already precedes the gender entry.
                result += result.isEmpty() ? "m_gender:m" : ",m_gender:m";
                break;
            case 1:
                result += result.isEmpty() ? "m_gender:f" : ",m_gender:f";
                break;
            default:
                break;
        }

        return result;
    }
}
