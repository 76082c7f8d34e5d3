/*
 * One ad placement: the serving network, that network's ad space id, and the ad type.
 */
package prinerel.sdk.base;

// Type: "banner" or "video".
public class PrineRelAdSpace {
    public String Network;
    public String AdSpaceId;
    public String Type;

    public PrineRelAdSpace(String network, String adSpaceId, String type) {
        Network = network;
        AdSpaceId = adSpaceId;
        Type = type;
    }
}
