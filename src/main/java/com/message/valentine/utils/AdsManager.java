package com.message.valentine.utils;

import android.app.Activity;

/**
 * Stand-in for the ad network, which is not linked in. There is never an ad to show, so showNext
 * runs the listener's AdClosed at once.
 */
public class AdsManager {

    public interface AdCloseListener {
        void AdClosed();
    }

    public static void showNext(Activity activity, AdCloseListener listener) {
        listener.AdClosed();
    }
}
