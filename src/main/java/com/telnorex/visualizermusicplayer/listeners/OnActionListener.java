/*
 * Callback with one no-argument method, onAction; callers decide when it fires.
 */
package com.telnorex.visualizermusicplayer.listeners;

public interface OnActionListener {
    void onAction();
}
