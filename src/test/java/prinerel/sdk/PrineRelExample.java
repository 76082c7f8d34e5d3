/*
 * Runs the MoPub adapter end to end under Robolectric and prints each ad event instead of
 * asserting. It starts the SDK with one MoPub network and idles past the 1500 ms init. It then
 * shows, taps and closes an interstitial, and shows a rewarded video whose dialog it dismisses
 * directly before idling once more.
 */
package prinerel.sdk;

import prinerel.sdk.base.*;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrineRelExample {
    private static PrineRelFullScreenInterface load(String type) {
        PrineRelFullScreenInterface ad = PrineRelAdNetworkManager.getInstance()
                .getFullScreenAdapter(new PrineRelAdSpace("MOPUB", type, type));
        ad.load(new PrineRelTest.Events() {
            // Overridden so every event is printed, not stored.
            public boolean add(String event) {
                System.out.println(type + ": " + event);
                return true;
            }
        });
        return ad;
    }

    @Test
    public void run() {
        PrineRel.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(),
                new PrineRelConfiguration(true, true).addAdNetwork("MOPUB", new PrineRelAdNetworkMeta(false, "example-init")));
        PrineRelTest.idle(1500);
        PrineRelTest.showTapAndClose(load("banner"));
        load("video").show();
        ShadowDialog.getLatestDialog().dismiss();
        PrineRelTest.idle(0);
    }
}
