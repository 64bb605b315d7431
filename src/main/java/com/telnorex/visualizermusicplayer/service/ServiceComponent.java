package com.telnorex.visualizermusicplayer.service;

/**
 * Declares no methods; it only encloses the empty ServiceComponentFactory.
 */
public interface ServiceComponent {
    interface ServiceComponentFactory {
    }
}
