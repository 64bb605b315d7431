/*
 * Callbacks the settings presenter uses to open the changelog and premium dialogs.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

public interface SettingsView {
    void showChangelog();

    void showPremiumDialog();
}
