/*
 * Mutable switch whose public enabled field starts out true.
 */
package app.gameplay.keyboard.model;

/**
 * 启用标志类
 */
public class EnabledFlag {
    public boolean enabled = true;
}
