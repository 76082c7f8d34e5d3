/*
 * Turns a network name into adapter classes found by reflection, and keeps one init adapter per
 * name. initAdNetworks, called from PrineRel.init, visits the configured networks in insertion
 * order and starts each init adapter not yet started; a RuntimeException from it goes to that
 * adapter's init listeners instead of the caller. getFullScreenAdapter checks the network's
 * supported types before building a new full-screen adapter bound to the ad space.
 */
package prinerel.sdk.base;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Makes each network's PrineRel[Network]InitAdapter once, and its FullScreenAdapters.
public class PrineRelAdNetworkManager {
    private static PrineRelAdNetworkManager instance;
    private final Map<String, PrineRelAdNetworkInitInterface> initAdapters = new HashMap<>();

    public static synchronized PrineRelAdNetworkManager getInstance() {
        if (instance == null) {
            instance = new PrineRelAdNetworkManager();
        }
        return instance;
    }

    public PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        // Repeat calls with one name return the same adapter; if the class can't be made,
        // IllegalArgumentException propagates and nothing is cached.
        return initAdapters.computeIfAbsent(network, key -> newAdapter(key, "InitAdapter"));
    }

    void initAdNetworks(Activity activity, PrineRelConfiguration configuration) {
        for (Map.Entry<String, PrineRelAdNetworkMeta> network : configuration.adNetworkMetas.entrySet()) {
            PrineRelAdNetworkInitInterface adapter = getInitAdapter(network.getKey());
            if (!adapter.isInitialized()) {
                try {
                    adapter.initialize(activity, network.getValue().InitParameters);
                } catch (RuntimeException e) {
                    adapter.sendErrorToInitListeners(e.toString());
                }
            }
        }
    }

    public PrineRelFullScreenInterface getFullScreenAdapter(PrineRelAdSpace adSpace) {
        // An ad space of type "video" needs "fullscreen_video" in the list; this call also creates
        // the init adapter if absent.
        if (!Arrays.asList(getInitAdapter(adSpace.Network).supportedAdTypes).contains("fullscreen_" + adSpace.Type)) {
            throw new IllegalArgumentException(adSpace.Network + " serves no fullscreen_" + adSpace.Type);
        }
        // A new instance on every call, unlike init adapters, so separate loads keep separate
        // state.
        PrineRelFullScreenInterface adapter = newAdapter(adSpace.Network, "FullScreenAdapter");
        adapter.mBannerResponseItem = adSpace;
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newAdapter(String network, String kind) {
        // Keeps the first character and lower-cases the rest: "MOPUB" gives
        // PrineRelMopubInitAdapter in prinerel.sdk.networkadapter. An empty name throws
        // StringIndexOutOfBoundsException.
        String name = network.charAt(0) + network.substring(1).toLowerCase(Locale.ROOT);
        try {
            return (T) Class.forName("prinerel.sdk.networkadapter.PrineRel" + name + kind).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
