/*
 * Mutable int holder whose public value starts at zero.
 */
package app.gameplay.keyboard.model;

/**
 * 整型字段类，可变
 */
public class IntField {
    public int value;
}
