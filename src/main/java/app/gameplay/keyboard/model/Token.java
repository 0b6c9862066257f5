package app.gameplay.keyboard.model;

/**
 * 令牌类
 */
public class Token {
}
