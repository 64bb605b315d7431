// Stand-in for AppBrain (com.appbrain.AppBrain): init with no network.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {

    public static void init(Context context) {
        Log.i("AppBrain", "No ads served here");
    }
}
