/*
 * Mutable int wrapper with a getter and setter. The no-argument constructor leaves value at zero,
 * and the other sets it directly.
 */
package app.gameplay.keyboard.model;

/**
 * 包装int值的类，可变
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public IntHolder() {
    }
}
