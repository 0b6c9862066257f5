/*
 * Type built from an int; it declares no fields or getters.
 */
package app.gameplay.keyboard.model;

/**
 * 计数器类
 */
public class Counter {
    public Counter(int value) {
    }
}
