/*
 * Callback whose one method receives the selected item's name as a String.
 */
package com.telnorex.visualizermusicplayer.listeners;

public interface OnNameSelectedListener {
    void onNameSelected(String itemName);
}
