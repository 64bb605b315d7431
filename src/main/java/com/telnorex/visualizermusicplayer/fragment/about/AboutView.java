/*
 * Lets the about presenter ask its screen to open the licences or credits dialog.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

public interface AboutView {

    void showLicences();

    void showCredits();
}
