// Stand-in for AppBrain (com.appbrain.AppBrainBanner): a banner view that shows nothing.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    public AppBrainBanner(Context context) {
        super(context);
    }
}
