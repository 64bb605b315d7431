/*
 * Keeps Glide request chains typed as AppRequestBuilder: each overridden RequestBuilder method
 * calls the superclass and casts the result back, so load and apply can be chained without losing
 * this type. Instances come from AppRequestManager.asResource, and cloning goes through
 * cloneBuilder.
 */
package com.telnorex.visualizermusicplayer.app;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Typed builder: each override of RequestBuilder casts the super result back. This
 * keeps TranscodeType through chained calls.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so builders are created only inside this package, as AppRequestManager does.
   */
  AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
    return (AppRequestBuilder<TranscodeType>) super.apply(options);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(String string) {
    return (AppRequestBuilder<TranscodeType>) super.load(string);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(Uri uri) {
    return (AppRequestBuilder<TranscodeType>) super.load(uri);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(Object model) {
    return (AppRequestBuilder<TranscodeType>) super.load(model);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> cloneBuilder() {
    // The cast relies on super.clone returning a copy with this runtime class.
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }
  /**
   * clone() goes through cloneBuilder, so copies keep the subclass type.
   */
  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return cloneBuilder();
  }
}
