/*
 * Holds one text field, which stays null until the native player sets it.
 */
package com.calnelor.yokaplayer;

/**
 * Detail that comes with a player status change; created and filled by the native player.
 */
public class PlayerUserInfo {
    public String desc;
}
