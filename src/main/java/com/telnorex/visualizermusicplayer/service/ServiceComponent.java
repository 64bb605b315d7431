package com.telnorex.visualizermusicplayer.service;

/**
 * Declares no methods; it only encloses the empty ServiceFactory.
 */
public interface ServiceComponent {
    interface ServiceFactory {
    }
}
