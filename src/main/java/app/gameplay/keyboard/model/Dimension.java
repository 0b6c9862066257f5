/*
 * Type built from an int; it declares no fields or getters.
 */
package app.gameplay.keyboard.model;

/**
 * 尺寸数据类
 */
public class Dimension {
    public Dimension(int value) {
    }
}
