// Stand-in for the MoPub SDK.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static PersonalInfoManager personalInfoManager;
    private static Activity activity;

    /**
     * Ignores the configuration and calls back at once; MoPub finishes init later.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        personalInfoManager = new PersonalInfoManager(context);
        listener.onInitializationFinished();
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void onCreate(Activity activity) {
        MoPub.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
