/*
 * Abstract check; subclasses decide what test returns true for.
 */
package app.gameplay.keyboard.model;

/**
 * 条件抽象类
 */
public abstract class Condition {
    public abstract boolean test();
}
