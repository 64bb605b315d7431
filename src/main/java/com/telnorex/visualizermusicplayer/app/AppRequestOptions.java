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

/**
 * Subclass whose setters return AppRequestOptions, so chained calls keep this type. Each base
 * override below forwards to a typed method that calls the base version through super. Because
 * super bypasses the overrides, the two never call each other in a loop.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Every cast here assumes the base method returns this object or a copy of the same runtime
   * class. A plain base instance would make the cast throw ClassCastException.
   */
  public final AppRequestOptions cloneOptions() {
    return (AppRequestOptions) super.clone();
  }
  public final AppRequestOptions typedD() {
    return (AppRequestOptions) super.centerCrop();
  }
  public final AppRequestOptions typedE() {
    return (AppRequestOptions) super.fitCenter();
  }
  public final AppRequestOptions typedF() {
    return (AppRequestOptions) super.centerInside();
  }
  public final AppRequestOptions typedG() {
    return (AppRequestOptions) super.circleCrop();
  }
  public final AppRequestOptions typedH() {
    return (AppRequestOptions) super.dontTransform();
  }
  public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }
  public final AppRequestOptions overrideSize(int width,
      int height) {
    return (AppRequestOptions) super.override(width, height);
  }
  public final AppRequestOptions diskCacheStrategy(
      DecodeFormat diskCacheStrategy) {
    return (AppRequestOptions) super.format(diskCacheStrategy);
  }
  /**
   * The argument type tells the two apart: a DownsampleStrategy here, a Transformation<Bitmap> in
   * transformBitmap below.
   */
  public final AppRequestOptions transform(DownsampleStrategy transformation) {
    return (AppRequestOptions) super.downsample(transformation);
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
  public final AppRequestOptions apply(BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }
  public final AppRequestOptions signature(Priority signature) {
    return (AppRequestOptions) super.priority(signature);
  }
  public final AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }
  public final AppRequestOptions strategy(DiskCacheStrategy resourceClass) {
    return (AppRequestOptions) super.diskCacheStrategy(resourceClass);
  }
  public final AppRequestOptions option(Key option) {
    return (AppRequestOptions) super.signature(option);
  }
  public final AppRequestOptions resourceClass(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }
  public final AppRequestOptions enableFlag(boolean value) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
  }
  public final AppRequestOptions retry(int retries) {
    return (AppRequestOptions) super.error(retries);
  }
  public final AppRequestOptions disableFlag(boolean value) {
    return (AppRequestOptions) super.useAnimationPool(value);
  }
  /**
   * These overrides let code holding the base type still receive AppRequestOptions at runtime.
   */
  @Override
  public RequestOptions override(int width, int height) {
    return overrideSize(width, height);
  }
  @Override
  public RequestOptions format(DecodeFormat strategy) {
    return diskCacheStrategy(strategy);
  }
  @Override
  public RequestOptions downsample(DownsampleStrategy transformation) {
    return transform(transformation);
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
  public RequestOptions priority(Priority signature) {
    return signature(signature);
  }
  @Override
  public RequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
    return enableFlag(value);
  }
  @Override
  public RequestOptions error(int retries) {
    return retry(retries);
  }
  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return strategy(strategy);
  }
  @Override
  public RequestOptions signature(Key option) {
    return option(option);
  }
  @Override
  public RequestOptions decode(Class<?> resourceClass) {
    return resourceClass(resourceClass);
  }
  @Override
  public RequestOptions useAnimationPool(boolean value) {
    return disableFlag(value);
  }
  /**
   * clone() routes to cloneOptions, so every copy path yields the subclass type.
   */
  @Override
  public AppRequestOptions clone() {
    return cloneOptions();
  }
  @Override
  public RequestOptions centerCrop() {
    return typedD();
  }
  @Override
  public RequestOptions fitCenter() {
    return typedE();
  }
  @Override
  public RequestOptions centerInside() {
    return typedF();
  }
  @Override
  public RequestOptions circleCrop() {
    return typedG();
  }
  @Override
  public RequestOptions dontTransform() {
    return typedH();
  }
}
