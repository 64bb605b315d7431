/*
 * Gives Glide request options a self type, so chained calls return AppRequestOptions instead of
 * RequestOptions. Each typed method calls the superclass method and casts the result. Each
 * override of a base method calls its typed counterpart, so a call through a plain RequestOptions
 * reference also ends in the superclass by way of the typed path. Because the typed methods call
 * super rather than this, the two sets never call each other in a loop. The class is final, so no
 * further subclass can change these return types.
 */
package com.telnorex.visualizermusicplayer.app;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
  public final AppRequestOptions cloneOptions() {
    // Each cast in this class relies on the superclass method returning this object or a clone of
    // it.
    return (AppRequestOptions) super.clone();
  }
  public final AppRequestOptions typedCenterCrop() {
    return (AppRequestOptions) super.centerCrop();
  }
  public final AppRequestOptions typedFitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }
  public final AppRequestOptions typedCenterInside() {
    return (AppRequestOptions) super.centerInside();
  }
  public final AppRequestOptions typedCircleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }
  public final AppRequestOptions typedDontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }
  /**
   * sizeMultiplier, placeholder and apply share the base method's name and parameters, so they
   * override it directly with a covariant return and need no separate delegating override below.
   */
  public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }
  public final AppRequestOptions overrideSize(int width,
      int height) {
    return (AppRequestOptions) super.override(width, height);
  }
  public final AppRequestOptions typedFormat(
      DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }
  public final AppRequestOptions typedDownsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }
  /**
   * The value must match the option's type parameter. The set(Option, Object) override reaches this
   * without a compile-time check.
   */
  public final <T> AppRequestOptions setOption(Option<T> option,
      T value) {
    return (AppRequestOptions) super.set(option, value);
  }
  public final AppRequestOptions transformBitmap(
      Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }
  /**
   * AppRequestManager uses this to copy plain RequestOptions into a new AppRequestOptions.
   */
  public final AppRequestOptions apply(BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }
  public final AppRequestOptions typedPriority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }
  public final AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }
  public final AppRequestOptions typedDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }
  public final AppRequestOptions typedSignature(Key signature) {
    return (AppRequestOptions) super.signature(signature);
  }
  public final AppRequestOptions typedDecode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }
  public final AppRequestOptions typedUseUnlimitedSourceGeneratorsPool(boolean value) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
  }
  public final AppRequestOptions typedError(int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }
  public final AppRequestOptions typedUseAnimationPool(boolean value) {
    return (AppRequestOptions) super.useAnimationPool(value);
  }
  /**
   * From here on, each override of a RequestOptions method delegates to the typed method above, so
   * code holding a plain RequestOptions reference still gets an AppRequestOptions back at runtime.
   */
  @Override
  public RequestOptions override(int width, int height) {
    return overrideSize(width, height);
  }
  @Override
  public RequestOptions format(DecodeFormat format) {
    return typedFormat(format);
  }
  @Override
  public RequestOptions downsample(DownsampleStrategy strategy) {
    return typedDownsample(strategy);
  }
  @Override
  public <Y> RequestOptions set(Option<Y> option, Y value) {
    return setOption(option, value);
  }
  @Override
  public RequestOptions transform(Transformation<Bitmap> transformation) {
    return transformBitmap(transformation);
  }
  @Override
  public RequestOptions priority(Priority priority) {
    return typedPriority(priority);
  }
  @Override
  public RequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
    return typedUseUnlimitedSourceGeneratorsPool(value);
  }
  @Override
  public RequestOptions error(int resourceId) {
    return typedError(resourceId);
  }
  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return typedDiskCacheStrategy(strategy);
  }
  @Override
  public RequestOptions signature(Key signature) {
    return typedSignature(signature);
  }
  @Override
  public RequestOptions decode(Class<?> resourceClass) {
    return typedDecode(resourceClass);
  }
  @Override
  public RequestOptions useAnimationPool(boolean value) {
    return typedUseAnimationPool(value);
  }
  /**
   * clone() routes to cloneOptions, so every copy path yields the subclass type.
   */
  @Override
  public AppRequestOptions clone() {
    return cloneOptions();
  }
  /**
   * The crop and fit overrides below follow the same routing, and their typed methods call super,
   * so there is no recursion.
   */
  @Override
  public RequestOptions centerCrop() {
    return typedCenterCrop();
  }
  @Override
  public RequestOptions fitCenter() {
    return typedFitCenter();
  }
  @Override
  public RequestOptions centerInside() {
    return typedCenterInside();
  }
  @Override
  public RequestOptions circleCrop() {
    return typedCircleCrop();
  }
  @Override
  public RequestOptions dontTransform() {
    return typedDontTransform();
  }
}
