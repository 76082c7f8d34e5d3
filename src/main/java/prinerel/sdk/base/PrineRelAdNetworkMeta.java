/*
 * Settings for one network: whether to ask for consent, and strings handed unchanged to its init
 * adapter's initialize.
 */
package prinerel.sdk.base;

public class PrineRelAdNetworkMeta {
    public boolean ShowConsentWindow;
    public String[] InitParameters;

    public PrineRelAdNetworkMeta(boolean showConsentWindow, String... initParameters) {
        ShowConsentWindow = showConsentWindow;
        InitParameters = initParameters;
    }
}
