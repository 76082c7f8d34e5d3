/*
 * Base for a network's init adapter, which starts its network once and reports the outcome to
 * listeners. setAsInitialized marks that starting has begun, so initAdNetworks skips the adapter
 * afterwards. The send methods notify the queued listeners in order and then empty the queue.
 */
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class PrineRelAdNetworkInitInterface {
    // Such as "fullscreen_video".
    public final String[] supportedAdTypes;
    public boolean isInitAdNetworkCompletedSuccessfully;
    private boolean isInitialized;
    private String initErrorTag;
    private final List<PrineRelInitializationListener> initListeners = new ArrayList<>();

    public PrineRelAdNetworkInitInterface(boolean firstFlag, int firstNumber, int secondNumber, boolean secondFlag,
                                          String[] supportedAdTypes) {
        this.supportedAdTypes = supportedAdTypes;
    }

    public abstract void initialize(Activity activity, String[] parameters);

    public abstract String getAdapterVersion();

    public abstract String getMinSdkVersion();

    // Init has begun: it runs once.
    protected void setAsInitialized() {
        isInitialized = true;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void setInitListener(PrineRelInitializationListener listener) {
        // Once an error is recorded, a new listener hears it at once instead of being queued.
        if (initErrorTag != null) {
            listener.onError(initErrorTag);
        } else {
            initListeners.add(listener);
        }
    }

    protected void sendSuccessToInitListeners() {
        for (PrineRelInitializationListener listener : initListeners) {
            listener.onInitialized();
        }
        // Cleared so no listener is told twice.
        initListeners.clear();
    }

    public void sendErrorToInitListeners(String errorTag) {
        // Recorded first so that later setInitListener calls get the same tag.
        initErrorTag = errorTag;
        for (PrineRelInitializationListener listener : initListeners) {
            listener.onError(errorTag);
        }
        initListeners.clear();
    }
}
