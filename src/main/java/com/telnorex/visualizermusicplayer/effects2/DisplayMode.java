/*
 * Two display modes, STATIC and ANIMATION, with no fields or behaviour of their own.
 */
package com.telnorex.visualizermusicplayer.effects2;

public enum DisplayMode {
    STATIC,
    ANIMATION,
}
