/*
 * Mutable int wrapper; callers read and write index directly.
 */
package app.gameplay.keyboard.model;

/**
 * 包装索引值的类
 */
public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
