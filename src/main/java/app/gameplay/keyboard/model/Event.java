package app.gameplay.keyboard.model;

/**
 * 事件类
 */
public class Event {
}
