/*
 * Gson bean matched by field name, so each field is named exactly like its JSON key, count_down
 * included. The getters only read the fields.
 */
package com.calnelor.cloudgame.bean;

import java.io.Serializable;

/**
 * A server tip shown once at the start of play: an id above 0 means there is one; count_down is
 * how many seconds its button counts down.
 */
public class TipRes implements Serializable {
    public int id;
    public String title;
    public String content;
    public int count_down;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCount_down() {
        return count_down;
    }
}
