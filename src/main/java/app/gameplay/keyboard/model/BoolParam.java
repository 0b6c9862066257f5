/*
 * Parameter type built from a boolean; it declares no fields or getters.
 */
package app.gameplay.keyboard.model;

/**
 * 布尔参数类
 */
public class BoolParam {
    public BoolParam(boolean value) {
    }
}
