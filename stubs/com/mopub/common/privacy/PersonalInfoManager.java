// Stand-in for the MoPub SDK.
package com.mopub.common.privacy;

import android.app.AlertDialog;
import android.content.Context;

public class PersonalInfoManager {
    private final Context context;
    private Boolean consent;

    public PersonalInfoManager(Context context) {
        this.context = context;
    }

    public boolean shouldShowConsentDialog() {
        return consent == null;
    }

    public boolean canCollectPersonalInformation() {
        return Boolean.TRUE.equals(consent);
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        // Reports the dialog as loaded at once; MoPub fetches it first.
        listener.onConsentDialogLoaded();
    }

    public void showConsentDialog() {
        new AlertDialog.Builder(context).setMessage("Show ads that suit your interests?")
                .setPositiveButton("Yes", (dialog, which) -> grantConsent())
                .setNegativeButton("No", (dialog, which) -> revokeConsent()).show();
    }

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }
}
