/*
 * Callbacks the presenter uses to open dialogs and read the flag.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

public interface AnimationsView {

  void showTypePicker(final int index, CharSequence[] entries);

  boolean isNowPlaying();

  void showScrollingTextEditor(String text);
}
