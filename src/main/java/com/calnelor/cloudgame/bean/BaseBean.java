package com.calnelor.cloudgame.bean;

import java.io.Serializable;

/**
 * Base of the Gson beans nested in server answers; Serializable so they can travel in intents and
 * be copied.
 */
public class BaseBean implements Serializable {
}
