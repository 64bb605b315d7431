// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no network, nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "No ads served here: " + applicationCode);
    }
}
