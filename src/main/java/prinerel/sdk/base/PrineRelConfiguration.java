/*
 * Collects the global ad options and the per-network settings, built by chaining addAdNetwork
 * calls. Networks keep their insertion order, which is the order initAdNetworks starts them in.
 * Adding a name again replaces its settings but keeps its first position.
 */
package prinerel.sdk.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class PrineRelConfiguration {
    private final boolean useHttps;
    private final boolean showPersonalizedAd;
    final Map<String, PrineRelAdNetworkMeta> adNetworkMetas = new LinkedHashMap<>();

    public PrineRelConfiguration(boolean useHttps, boolean showPersonalizedAd) {
        this.useHttps = useHttps;
        this.showPersonalizedAd = showPersonalizedAd;
    }

    public PrineRelConfiguration addAdNetwork(String network, PrineRelAdNetworkMeta meta) {
        adNetworkMetas.put(network, meta);
        return this;
    }

    public PrineRelAdNetworkMeta getAdNetworkMeta(String network) {
        return adNetworkMetas.get(network);
    }

    public boolean useHttps() {
        return useHttps;
    }

    public boolean showPersonalizedAd() {
        return showPersonalizedAd;
    }
}
