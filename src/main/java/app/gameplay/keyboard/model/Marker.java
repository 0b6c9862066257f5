package app.gameplay.keyboard.model;

/**
 * 标记类
 */
public class Marker {
}
