/*
 * Both fields are public with no checks, and either may be null.
 */
package com.calnelor.yokaplayer;

/**
 * One extra start option (key and value) handed to the native player with the stream URL.
 */
public class PlayOption {
    public String key;
    public String value;
}
