/*
 * Text callback whose default onText ignores the text; subclasses override it.
 */
package app.gameplay.keyboard.model;

/**
 * 文本监听器
 */
public class TextListener {
    public void onText(String text) {
    }
}
