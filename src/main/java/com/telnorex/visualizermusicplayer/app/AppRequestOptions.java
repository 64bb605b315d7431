package com.telnorex.visualizermusicplayer.app;

import android.graphics.Bitmap;

import com.a.a.c.d.a.j;
import com.a.a.c.h;
import com.a.a.c.i;
import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Subclass whose setters return AppRequestOptions, so chained calls keep this type. Each base
 * override below forwards to a typed method that calls the base version through super. Because
 * super bypasses the overrides, the two never call each other in a loop.
 */
public final class AppRequestOptions extends com.a.a.g.e implements Cloneable {
  /**
   * Every cast here assumes the base method returns this object or a copy of the same runtime
   * class. A plain base instance would make the cast throw ClassCastException.
   */
  public final AppRequestOptions cloneOptions() {
    return (AppRequestOptions) super.a();
  }
  public final AppRequestOptions typedD() {
    return (AppRequestOptions) super.d();
  }
  public final AppRequestOptions typedE() {
    return (AppRequestOptions) super.e();
  }
  public final AppRequestOptions typedF() {
    return (AppRequestOptions) super.f();
  }
  public final AppRequestOptions typedG() {
    return (AppRequestOptions) super.g();
  }
  public final AppRequestOptions typedH() {
    return (AppRequestOptions) super.h();
  }
  public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.a(sizeMultiplier);
  }
  public final AppRequestOptions overrideSize(int width,
      int height) {
    return (AppRequestOptions) super.a(width, height);
  }
  public final AppRequestOptions diskCacheStrategy(
      com.a.a.c.b_2 diskCacheStrategy) {
    return (AppRequestOptions) super.a(diskCacheStrategy);
  }
  /**
   * This method and transformBitmap both call super.a(transformation). The static argument type
   * picks the overload: j here, m<Bitmap> below.
   */
  public final AppRequestOptions transform(j transformation) {
    return (AppRequestOptions) super.a(transformation);
  }
  /**
   * The value must match the option's type parameter. The raw a(i, Object) override reaches this
   * without a compile-time check.
   */
  public final <T> AppRequestOptions setOption(i<T> option,
      T value) {
    return (AppRequestOptions) super.a(option, value);
  }
  public final AppRequestOptions transformBitmap(
      m<Bitmap> transformation) {
    return (AppRequestOptions) super.a(transformation);
  }
  public final AppRequestOptions apply(com.a.a.g.e options) {
    return (AppRequestOptions) super.a(options);
  }
  public final AppRequestOptions signature(i_2 signature) {
    return (AppRequestOptions) super.a(signature);
  }
  public final AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.a(resourceId);
  }
  public final AppRequestOptions strategy(com.a.a.c.b.i resourceClass) {
    return (AppRequestOptions) super.b(resourceClass);
  }
  public final AppRequestOptions option(h option) {
    return (AppRequestOptions) super.b(option);
  }
  public final AppRequestOptions resourceClass(Class<?> resourceClass) {
    return (AppRequestOptions) super.b(resourceClass);
  }
  public final AppRequestOptions enableFlag(boolean value) {
    return (AppRequestOptions) super.a(value);
  }
  public final AppRequestOptions retry(int retries) {
    return (AppRequestOptions) super.b(retries);
  }
  public final AppRequestOptions disableFlag(boolean value) {
    return (AppRequestOptions) super.b(value);
  }
  /**
   * These overrides let code holding the base type still receive AppRequestOptions at runtime.
   */
  @Override
  public com.a.a.g.e a() {
    return cloneOptions();
  }
  @Override
  public com.a.a.g.e a(float multiplier) {
    return sizeMultiplier(multiplier);
  }
  @Override
  public com.a.a.g.e a(int resourceId) {
    return placeholder(resourceId);
  }
  @Override
  public com.a.a.g.e a(int width, int height) {
    return overrideSize(width, height);
  }
  @Override
  public com.a.a.g.e a(com.a.a.c.b_2 strategy) {
    return diskCacheStrategy(strategy);
  }
  @Override
  public com.a.a.g.e a(j transformation) {
    return transform(transformation);
  }
  @Override
  public com.a.a.g.e a(i option, Object value) {
    return setOption(option, value);
  }
  @Override
  public com.a.a.g.e a(m transformation) {
    return transformBitmap(transformation);
  }
  @Override
  public com.a.a.g.e a(com.a.a.g.e options) {
    return apply(options);
  }
  @Override
  public com.a.a.g.e a(i_2 signature) {
    return signature(signature);
  }
  @Override
  public com.a.a.g.e a(boolean value) {
    return enableFlag(value);
  }
  @Override
  public com.a.a.g.e b(int retries) {
    return retry(retries);
  }
  @Override
  public com.a.a.g.e b(com.a.a.c.b.i strategy) {
    return strategy(strategy);
  }
  @Override
  public com.a.a.g.e b(h option) {
    return option(option);
  }
  @Override
  public com.a.a.g.e b(Class resourceClass) {
    return resourceClass(resourceClass);
  }
  @Override
  public com.a.a.g.e b(boolean value) {
    return disableFlag(value);
  }
  /**
   * clone() and a() both route to cloneOptions, so every copy path yields the subclass type.
   */
  @Override
  public Object clone() {
    return cloneOptions();
  }
  @Override
  public com.a.a.g.e d() {
    return typedD();
  }
  @Override
  public com.a.a.g.e e() {
    return typedE();
  }
  @Override
  public com.a.a.g.e f() {
    return typedF();
  }
  @Override
  public com.a.a.g.e g() {
    return typedG();
  }
  @Override
  public com.a.a.g.e h() {
    return typedH();
  }
}
