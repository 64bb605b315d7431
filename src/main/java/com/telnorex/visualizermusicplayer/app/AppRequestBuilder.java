package com.telnorex.visualizermusicplayer.app;

import android.content.Context;
import android.net.Uri;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Typed builder: each override of k forwards to a method that casts the super result back. This
 * keeps TranscodeType through chained calls.
 */
public class AppRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
  /**
   * Package-private, so builders come from AppRequestManager.asResource within this package.
   */
  AppRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> apply(com.a.a.g.e options) {
    return (AppRequestBuilder<TranscodeType>) super.a(options);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(String string) {
    return (AppRequestBuilder<TranscodeType>) super.a(string);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(Uri uri) {
    return (AppRequestBuilder<TranscodeType>) super.a(uri);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> load(Object model) {
    return (AppRequestBuilder<TranscodeType>) super.a(model);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<TranscodeType> cloneBuilder() {
    return (AppRequestBuilder<TranscodeType>) super.b();
  }
  @Override
  public k a(Uri uri) {
    return load(uri);
  }
  @Override
  public k a(com.a.a.g.e options) {
    return apply(options);
  }
  @Override
  public k a(Object model) {
    return load(model);
  }
  @Override
  public k a(String string) {
    return load(string);
  }
  @Override
  public k b() {
    return cloneBuilder();
  }
  /**
   * clone() and b() share cloneBuilder, so copies keep the subclass type.
   */
  @Override
  public Object clone() {
    return cloneBuilder();
  }
}
