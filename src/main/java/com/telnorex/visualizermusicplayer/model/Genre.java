/*
 * Empty class with no fields, constructors or methods beyond those inherited from Object.
 */
package com.telnorex.visualizermusicplayer.model;

public class Genre {
}
