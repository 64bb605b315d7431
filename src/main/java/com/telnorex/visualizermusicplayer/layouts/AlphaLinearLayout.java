/*
 * A LinearLayout whose hasOverlappingRendering returns false, so Android can apply alpha to it
 * without first drawing it into an offscreen buffer.
 */
package com.telnorex.visualizermusicplayer.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AlphaLinearLayout
  extends LinearLayout
{
  public AlphaLinearLayout(Context context)
  {
    this(context, null);
  }
  
  public AlphaLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public boolean hasOverlappingRendering()
  {
    return false;
  }
}
