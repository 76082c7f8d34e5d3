/*
 * Keeps SDK-wide state in one lazily created shared instance: the host activity, the
 * configuration, and the user's age and gender. init stores the activity and configuration first
 * and then has the ad network manager start every configured network. So init must come before
 * getContext, which dereferences the stored activity.
 */
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;

// Age 0 is unknown; gender 0 is male, 1 female, any other value unknown.
public class PrineRel {
    private static PrineRel instance;
    private Activity activity;
    private PrineRelConfiguration configuration;
    private int age;
    /**
     * Starts at -1, so a gender that is never set reads as unknown rather than male.
     */
    private int gender = -1;

    public static synchronized PrineRel getInstance() {
        if (instance == null) {
            instance = new PrineRel();
        }
        return instance;
    }

    public void init(Activity activity, PrineRelConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
        PrineRelAdNetworkManager.getInstance().initAdNetworks(activity, configuration);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity.getApplicationContext();
    }

    public PrineRelConfiguration getConfiguration() {
        return configuration;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
