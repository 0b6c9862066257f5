/*
 * A plain holder of four public fields, all zero until the native player writes them.
 */
package com.calnelor.yokaplayer.video;

/**
 * Periodic stream statistics filled by the native player: jitter in milliseconds and the received
 * video bitrate in bits per second.
 */
public class VideoStats {
    public float avgJitter;
    public float maxJitter;
    public float minJitter;
    public long videoBitrate;
}
