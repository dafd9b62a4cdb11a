/*
 * Holds the AudioEvent enum, whose only value is Paused.
 */
package com.mivorio.dev678166.app755040;

public final class AudioState {

    public enum AudioEvent {
        Paused
    }
}
