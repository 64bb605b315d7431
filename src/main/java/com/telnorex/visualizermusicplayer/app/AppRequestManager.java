/*
 * Makes the Glide request manager hand out AppRequestBuilder and AppRequestOptions. as(Class) and
 * asBitmap are redirected to typed builders, and any default options passed in are wrapped in
 * AppRequestOptions before they are stored.
 */
package com.telnorex.visualizermusicplayer.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
  @SuppressWarnings("unchecked")
  public AppRequestBuilder<Bitmap> asBitmapBuilder() {
    // The cast relies on super.asBitmap building its request through the overridden as(Class).
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }
  public <ResourceType> AppRequestBuilder<ResourceType> asResource(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }
  /**
   * Plain RequestOptions are copied into a new AppRequestOptions through apply, so the stored
   * defaults always have the subclass type.
   */
  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof AppRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
    }
  }
  public AppRequestManager withOptions(RequestOptions requestOptions) {
    // The cast relies on applyDefaultRequestOptions returning this manager.
    return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }
  @Override
  public RequestBuilder as(Class resourceClass) {
    return asResource(resourceClass);
  }
  @Override
  public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
    return withOptions(requestOptions);
  }
  @Override
  public RequestBuilder<Bitmap> asBitmap() {
    return asBitmapBuilder();
  }
}
