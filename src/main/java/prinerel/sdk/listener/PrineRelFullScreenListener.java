/*
 * Events a full-screen ad adapter passes on from its network.
 */
package prinerel.sdk.listener;

// onComplete: the video's reward is earned.
public interface PrineRelFullScreenListener {
    void onReady();

    void onFail();

    void onClick();

    void onDismiss();

    void onComplete();
}
