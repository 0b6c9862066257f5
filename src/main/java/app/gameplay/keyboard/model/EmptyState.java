package app.gameplay.keyboard.model;

/**
 * 空状态类
 */
public class EmptyState {
}
