/*
 * Checks the MoPub adapters against the MoPub stubs while driving Robolectric's paused main looper
 * by hand. Each test starts from cleared singletons and a fresh activity. init registers one MoPub
 * network, and load builds and loads a full-screen adapter, then idles 1500 ms, the time init
 * takes to finish. Events records every callback in order for comparison.
 */
package prinerel.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import prinerel.sdk.base.*;
import prinerel.sdk.interfaces.*;
import prinerel.sdk.listener.*;

import android.app.*;
import android.os.Looper;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.network.Networking;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PrineRelTest {
    /**
     * Acts as both kinds of listener and appends one word per callback, so a test compares the
     * whole sequence with one List.of.
     */
    static class Events extends ArrayList<String> implements PrineRelFullScreenListener, PrineRelInitializationListener {
        public void onReady() { add("ready"); }
        public void onFail() { add("fail"); }
        public void onClick() { add("click"); }
        public void onDismiss() { add("dismiss"); }
        public void onComplete() { add("complete"); }
        /**
         * Also records whether the MoPub init adapter reports success at that moment.
         */
        public void onInitialized() { add("initialized " + mopub().isInitAdNetworkCompletedSuccessfully); }
        public void onError(String errorTag) { add("error"); }
    }

    private final Events events = new Events();
    private Activity activity;

    @Before
    public void launchApp() throws Exception {
        // Clears both private singletons by reflection, so each test, or a restart called
        // mid-test, begins with no adapters or init state.
        for (Class<?> type : List.of(PrineRel.class, PrineRelAdNetworkManager.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events.clear();
    }

    static PrineRelAdNetworkInitInterface mopub() {
        return PrineRelAdNetworkManager.getInstance().getInitAdapter("MOPUB");
    }

    static void idle(long millis) {
        // Advances the paused main looper, running the tasks due within that time; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void init(boolean showConsentWindow, boolean showPersonalizedAd, String... initParameters) {
        PrineRel.getInstance().init(activity, new PrineRelConfiguration(true, showPersonalizedAd)
                .addAdNetwork("MOPUB", new PrineRelAdNetworkMeta(showConsentWindow, initParameters)));
    }

    private PrineRelFullScreenInterface load(String type, String adSpaceId) {
        init(false, true, "unit");
        PrineRelFullScreenInterface ad = PrineRelAdNetworkManager.getInstance()
                .getFullScreenAdapter(new PrineRelAdSpace("MOPUB", adSpaceId, type));
        ad.load(events);
        // Nothing may arrive before idling, so a load made during init waits for init to finish.
        assertTrue(events.isEmpty());
        idle(1500);
        return ad;
    }

    static void showTapAndClose(PrineRelFullScreenInterface ad) {
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle(0);
    }

    @Test
    public void initReachesWaitingListenersOnceMopubHasFinished() {
        init(false, true, "unit");
        mopub().setInitListener(events);
        // One millisecond short of the 1500 ms init, so nothing has been reported yet.
        idle(1499);
        assertTrue(events.isEmpty());
        idle(1);
        assertEquals(List.of("initialized true"), events);
    }

    @Test
    public void consentFollowsTheConfiguration() throws Exception {
        init(true, false, "unit");
        // MoPub has already started, so the second init neither restarts it nor shows another
        // consent dialog.
        init(true, false, "unit");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        for (boolean showPersonalizedAd : new boolean[]{true, false}) {
            launchApp();
            init(false, showPersonalizedAd, "unit");
            // Without a consent window, consent is expected to follow showPersonalizedAd directly.
            assertFalse(MoPub.getPersonalInformationManager().shouldShowConsentDialog());
            assertEquals(showPersonalizedAd, MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        }
    }

    @Test
    public void initErrorReachesWaitingListenersAndFailsLaterLoads() {
        // Added before init so that it is waiting; init with no parameters is expected to fail at
        // once, and the later load fails without any idling.
        mopub().setInitListener(events);
        init(false, true);
        PrineRelAdNetworkManager.getInstance().getFullScreenAdapter(new PrineRelAdSpace("MOPUB", "unit", "banner")).load(events);
        assertEquals(List.of("error", "fail"), events);
    }

    @Test
    public void interstitialWaitsForInitThenShowsClicksAndDismisses() {
        PrineRelFullScreenInterface ad = load("banner", "unit");
        // Follows the useHttps value of true that init passes in.
        assertTrue(Networking.shouldUseHttps());
        showTapAndClose(ad);
        ad.destroy();
        assertEquals(List.of("ready", "click", "dismiss"), events);
    }

    @Test
    public void interstitialWithEmptyAdSpaceIdFails() {
        // An empty ad space id makes the stub report NO_FILL, which arrives as fail with no ad
        // kept.
        assertNull(load("banner", "").mAd1);
        assertEquals(List.of("fail"), events);
    }

    @Test
    public void keywordsFollowAgeAndGender() throws Exception {
        // The default age of 0 and gender of -1 both count as unknown, so no keywords are set.
        assertNull(keywords());
        launchApp();
        PrineRel.getInstance().setGender(0);
        // Age stays 0 and is left out; gender 0 maps to m, and 1 maps to f.
        assertEquals("m_gender:m", keywords());
        launchApp();
        PrineRel.getInstance().setAge(25);
        PrineRel.getInstance().setGender(1);
        assertEquals("m_age:25,m_gender:f", keywords());
    }

    private String keywords() {
        return ((MoPubInterstitial) load("banner", "unit").mAd1).getKeywords();
    }

    @Test
    public void rewardedVideoWaitsForInitThenShowsAndRewardsOnce() {
        PrineRelFullScreenInterface ad = load("video", "unit");
        showTapAndClose(ad);
        // The stub forgets the ad unit once it has been shown, so a second show is expected to
        // fail.
        ad.show();
        assertEquals(List.of("ready", "click", "complete", "dismiss", "fail"), events);
    }

    @Test
    public void mopubServesOnlyTheTypesItsClassesProvide() {
        assertArrayEquals(new String[]{"banner_banner", "fullscreen_banner", "fullscreen_video"}, mopub().supportedAdTypes);
        // "native" isn't in the list, so getFullScreenAdapter throws before any load.
        assertThrows(IllegalArgumentException.class, () -> load("native", "unit"));
    }
}
