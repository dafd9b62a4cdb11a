package com.mivorio.dev678166.app755040;

/**
 * Where an ad banner is placed.
 */
public final class AdConfig {

    /**
     * CONTENT is the only placement a banner can take.
     */
    public enum Placement {
        CONTENT
    }
}
