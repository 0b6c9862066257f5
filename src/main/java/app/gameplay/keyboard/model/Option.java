package app.gameplay.keyboard.model;

/**
 * 选项类
 */
public class Option {
}
