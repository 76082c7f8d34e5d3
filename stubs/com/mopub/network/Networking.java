// Stand-in for the MoPub SDK.
package com.mopub.network;

import android.content.Context;

import java.util.ArrayDeque;

public class Networking {
    private static boolean useHttps;
    private static final ArrayDeque<Runnable> requestQueue = new ArrayDeque<>();

    public static void useHttps(boolean useHttps) {
        Networking.useHttps = useHttps;
    }

    public static boolean shouldUseHttps() {
        return useHttps;
    }

    /**
     * Ignores the context; MoPub returns its own request queue.
     */
    public static ArrayDeque<Runnable> getRequestQueue(Context context) {
        return requestQueue;
    }
}
