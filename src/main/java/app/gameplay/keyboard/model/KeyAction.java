/*
 * Abstract key action giving a code and active state; subclasses must implement toString.
 */
package app.gameplay.keyboard.model;

/**
 * 按键动作抽象类
 */
public abstract class KeyAction {
    public abstract int getCode();

    public abstract boolean isActive();

    @Override
    public abstract String toString();
}
