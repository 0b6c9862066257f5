package app.gameplay.keyboard.model;

/**
 * 信号类
 */
public class Signal {
}
