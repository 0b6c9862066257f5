/*
 * Mutable boolean wrapper; callers read and write flag directly.
 */
package app.gameplay.keyboard.model;

/**
 * 包装布尔值的类
 */
public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
