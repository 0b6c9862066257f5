/*
 * Mutable boolean wrapper whose public flag can also be read through getFlag.
 */
package app.gameplay.keyboard.model;

/**
 * 包装布尔值的类
 */
public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
