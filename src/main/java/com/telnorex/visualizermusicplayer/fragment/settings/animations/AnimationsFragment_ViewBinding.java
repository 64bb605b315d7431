/*
 * Connects AnimationsFragment's annotated fields to views found by id in the inflated layout and
 * gives the three clickable rows debouncing click listeners that call the fragment's handlers. The
 * three row views are kept so unbind can detach their listeners. unbind clears every field it set
 * on the fragment and drops its reference to the fragment, so it can run only once.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class AnimationsFragment_ViewBinding implements Unbinder {
  private AnimationsFragment target;

  private View generator1View;

  private View generator2View;

  private View scrollingTextView;

  /**
   * Every lookup is required: a missing view or one of the wrong type makes ButterKnife throw an
   * IllegalStateException that includes the quoted field description.
   */
  public AnimationsFragment_ViewBinding(final AnimationsFragment target, View source) {
    this.target = target;

    View view;
    target.tvGenerator1 = Utils.findRequiredViewAsType(source, R.id.frg_animations_generator1_value, "field 'tvGenerator1'", TextView.class);
    target.tvGenerator2 = Utils.findRequiredViewAsType(source, R.id.frg_animations_generator2_value, "field 'tvGenerator2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frg_animations_generator1, "field 'btnGenerator1' and method 'onClickGenerator1'");
    target.btnGenerator1 = Utils.castView(view, R.id.frg_animations_generator1, "field 'btnGenerator1'", RelativeLayout.class);
    // Kept for unbind, which must remove this listener.
    generator1View = view;
    // A debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClickGenerator1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_animations_generator2, "field 'btnGenerator2' and method 'onClickGenerator2'");
    target.btnGenerator2 = Utils.castView(view, R.id.frg_animations_generator2, "field 'btnGenerator2'", RelativeLayout.class);
    generator2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClickGenerator2(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_animations_scrolling_text, "field 'btnScrollingText' and method 'onClickScrollingText'");
    target.btnScrollingText = Utils.castView(view, R.id.frg_animations_scrolling_text, "field 'btnScrollingText'", RelativeLayout.class);
    scrollingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClickScrollingText(clicked);
      }
    });
    target.scrollingText = Utils.findRequiredViewAsType(source, R.id.frg_animations_scrolling_text_value, "field 'scrollingText'", TextView.class);
    target.animationsContainer = Utils.findRequiredViewAsType(source, R.id.frg_animations_container, "field 'animationsContainer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AnimationsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGenerator1 = null;
    target.tvGenerator2 = null;
    target.btnGenerator1 = null;
    target.btnGenerator2 = null;
    target.btnScrollingText = null;
    target.scrollingText = null;
    target.animationsContainer = null;

    // Removing the listeners stops a click on a detached row from reaching the fragment.
    generator1View.setOnClickListener(null);
    generator1View = null;
    generator2View.setOnClickListener(null);
    generator2View = null;
    scrollingTextView.setOnClickListener(null);
    scrollingTextView = null;
  }
}
