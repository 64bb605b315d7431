package com.telnorex.visualizermusicplayer.app;

import android.content.Context;

import com.a.a.f_2;

/*
Default request options decode images as PREFER_ARGB_8888.
 */
public class AppGlideModule extends com.a.a.e.a_2 {
    /**
     * Runs after super.a, so these request options are the last ones this method sets on the
     * builder.
     */
    @Override
    public void a(Context context, f_2 builder) {
        super.a(context, builder);

        builder.a(new com.a.a.g.e().a(com.a.a.c.b_2.PREFER_ARGB_8888));
    }

    @Override
    public boolean c() {
        return false;
    }
}
