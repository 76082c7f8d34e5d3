/*
 * Base for a full-screen ad adapter that routes load, show and destroy to the rewarded-video hooks
 * when the ad space type is "video", and to the interstitial hooks for any other type. The
 * subclass reports outcomes through the onAmr methods, which forward to the listener given to
 * load, so load must run before any of them. mBannerResponseItem must be set before any call, as
 * getFullScreenAdapter does.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.base.PrineRelAdSpace;
import prinerel.sdk.listener.PrineRelFullScreenListener;

// An interstitial for an ad space of type "banner", a rewarded video for "video".
public abstract class PrineRelFullScreenInterface {
    public boolean isSingleton;
    public boolean isSingletonForIntAndRewardedBoth;
    public Object mAd1;
    public PrineRelAdSpace mBannerResponseItem;
    private PrineRelFullScreenListener listener;

    protected abstract void loadInterstitial();

    protected abstract void showInterstitial();

    protected abstract void destroyInterstitial();

    protected abstract void loadVideo();

    protected abstract void showVideo();

    protected abstract void destroyVideo();

    public abstract boolean isSafeForCache();

    public void load(PrineRelFullScreenListener listener) {
        this.listener = listener;
        if (isVideo()) {
            loadVideo();
        } else {
            loadInterstitial();
        }
    }

    public void show() {
        if (isVideo()) {
            showVideo();
        } else {
            showInterstitial();
        }
    }

    public void destroy() {
        if (isVideo()) {
            destroyVideo();
        } else {
            destroyInterstitial();
        }
    }

    private boolean isVideo() {
        // The constant is on the left, so a null Type counts as interstitial instead of throwing.
        return "video".equals(mBannerResponseItem.Type);
    }

    protected void onAmrReady() {
        listener.onReady();
    }

    protected void onAmrFail() {
        listener.onFail();
    }

    protected void onAmrClick() {
        listener.onClick();
    }

    protected void onAmrDismiss() {
        listener.onDismiss();
    }

    protected void onAmrComplete() {
        listener.onComplete();
    }
}
