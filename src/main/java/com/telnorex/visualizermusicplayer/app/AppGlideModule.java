package com.telnorex.visualizermusicplayer.app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/*
Default request options decode images as PREFER_ARGB_8888.
 */
public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    /**
     * Runs after super.applyOptions, so these request options are the last ones this method sets on the
     * builder.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
