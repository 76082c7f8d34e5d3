/*
 * Sets up the MoPub SDK and tells the SDK's init listeners when it is ready. A static block builds
 * the list of supported ad types from the MoPub classes that can be loaded, and passes that list
 * to the base constructor. initialize builds the MoPub configuration from parameters[0] and starts
 * MoPub setup. When that finishes, consent is applied, and 1500 ms later, on the main looper,
 * isInitAdNetworkCompletedSuccessfully is set and listeners are notified. The full-screen
 * adapter's loads wait on that flag.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.network.Networking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrineRelMopubInitAdapter extends PrineRelAdNetworkInitInterface {
    /**
     * Filled once by the static block and handed to every instance through the constructor.
     */
    static String[] supportedAdTypes;

    static {
        List<String> result = new ArrayList<String>();

        // Banner support is always listed; each other type is added only if its MoPub class can be
        // loaded.
        result.add("banner_banner");

        if (PrineRelUtil.isClassAvailable("com.mopub.mobileads.MoPubInterstitial"))
            result.add("fullscreen_banner");

        if (PrineRelUtil.isClassAvailable("com.mopub.mobileads.MoPubRewardedVideos"))
            result.add("fullscreen_video");

        if (PrineRelUtil.isClassAvailable("com.mopub.nativeads.MoPubNative")) {
            result.add("fullscreen_native");
            result.add("banner_native");
        }

        // Drops any empty or null entries before the list is copied into the array.
        result.removeAll(Arrays.asList(new String[]{""}));
        result.removeAll(Arrays.asList(new String[]{null}));

        supportedAdTypes = new String[result.size()];
        result.toArray(supportedAdTypes);
    }

    public PrineRelMopubInitAdapter() {
        super(true, 1, 16, true, supportedAdTypes);
    }

    /**
     * Kept as a field so the dialog listener can show the consent dialog once it has loaded; it
     * stays null if MoPub returns no manager.
     */
    PersonalInfoManager mPersonalInfoManager;

    @Override
    public void initialize(Activity activity, String[] parameters) {
        // The adapter is marked initialized before MoPub setup starts, but the success flag stays
        // false until the delayed runnable runs.
        setAsInitialized();

        // parameters[0] is used as the ad unit id for MoPub's configuration, so the array must
        // hold at least one element.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(parameters[0]).build();

        // The returned queue is discarded; the call is made only to set up the request queue with
        // the app context before setup begins.
        Networking.getRequestQueue(PrineRel.getInstance().getContext());

        MoPub.initializeSdk(activity, sdkConfiguration, initSdkListener());
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Consent is applied before success is reported, but a consent dialog loads
                // asynchronously, so listeners may be notified before it appears.
                checkMopubConsent();

                // Report success to the init listeners after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set before listeners are notified, so a load retried from
                        // onInitialized passes its check.
                        isInitAdNetworkCompletedSuccessfully = true;
                        sendSuccessToInitListeners();
                    }
                }, 1500);
            }
        };
    }

    private void checkMopubConsent() {
        mPersonalInfoManager = MoPub.getPersonalInformationManager();

        if (mPersonalInfoManager != null) {

            // When the network's metadata asks for the consent window, MoPub's dialog is loaded
            // only if MoPub says it should be shown; otherwise consent follows the
            // personalized-ads setting.
            if (PrineRel.getInstance().getConfiguration().getAdNetworkMeta("MOPUB").ShowConsentWindow) {
                if (mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(initDialogLoadListener());
                }

            } else {
                if (PrineRel.getInstance().getConfiguration().showPersonalizedAd()) {
                    mPersonalInfoManager.grantConsent();
                } else {
                    mPersonalInfoManager.revokeConsent();
                }
            }
        }
    }

    private ConsentDialogListener initDialogLoadListener() {
        return new ConsentDialogListener() {
            @Override
            public void onConsentDialogLoaded() {
                if (mPersonalInfoManager != null) {
                    mPersonalInfoManager.showConsentDialog();
                }
            }

            // A failed dialog load is ignored, and success is still reported to listeners after
            // the delay.
            @Override
            public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {

            }
        };
    }

    @Override
    public String getAdapterVersion() {
        return ".a8";
    }

    @Override
    public String getMinSdkVersion() {
        return "1.8.1";
    }
}
