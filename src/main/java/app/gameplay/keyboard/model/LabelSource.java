/*
 * Abstract supplier whose subclasses return the label string.
 */
package app.gameplay.keyboard.model;

/**
 * 标签源抽象类
 */
public abstract class LabelSource {
    public abstract String getLabel();
}
