/*
 * Immutable value carrier: both fields are final and set once in the constructor, so every
 * subscriber sees the same values.
 */
package com.calnelor.cloudgame.event;

/**
 * Posted on the EventBus when the play state or the measured delay changes noticeably: statusCode
 * is a PlayerStatus code, progress the delay in milliseconds.
 */
public class PlayStateChangeEvent {
    public final int statusCode;
    public final int progress;

    public PlayStateChangeEvent(int statusCode, int progress) {
        this.statusCode = statusCode;
        this.progress = progress;
    }
}
