// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with() and the logger write to android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final Logger LOGGER = Log::e;
    private static Fabric singleton;

    /**
     * Only logs each kit's class name, unlike Fabric, which starts the kits it is given.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Initializing " + kit.getClass().getSimpleName());
        }
        if (singleton == null) singleton = new Fabric();
        return singleton;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
