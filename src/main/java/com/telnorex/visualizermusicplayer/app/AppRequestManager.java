package com.telnorex.visualizermusicplayer.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.d.h;
import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

public class AppRequestManager extends l {
  public AppRequestManager(e_2 glide, h lifecycle, m treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<Bitmap> asBitmapBuilder() {
    return (AppRequestBuilder<Bitmap>) super.f();
  }
  /**
   * Builds the builder directly instead of going through super, so the result is an
   * AppRequestBuilder.
   */
  public <ResourceType> AppRequestBuilder<ResourceType> asResource(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(a, this, resourceClass, b);
  }
  /**
   * Options passing through here end up as AppRequestOptions. A foreign instance is copied into a
   * fresh one with apply, so later casts of these options hold.
   */
  @Override
  protected void a(com.a.a.g.e requestOptions) {
    if (requestOptions instanceof AppRequestOptions) {
      super.a(requestOptions);
    } else {
      super.a(new AppRequestOptions().apply(requestOptions));
    }
  }
  public AppRequestManager withOptions(com.a.a.g.e requestOptions) {
    return (AppRequestManager) super.b(requestOptions);
  }
  @Override
  public k a(Class resourceClass) {
    return asResource(resourceClass);
  }
  @Override
  public l b(com.a.a.g.e requestOptions) {
    return withOptions(requestOptions);
  }
  @Override
  public k f() {
    return asBitmapBuilder();
  }
}
