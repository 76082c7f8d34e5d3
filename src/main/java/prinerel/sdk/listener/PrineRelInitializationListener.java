/*
 * Hears once whether a network's init finished or failed.
 */
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {
    void onInitialized();

    void onError(String errorTag);
}
