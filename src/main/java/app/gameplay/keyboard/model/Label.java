package app.gameplay.keyboard.model;

/**
 * 标签数据类
 */
public class Label {
    /**
     * The text argument is not kept in any field here.
     */
    public Label(String value) {
    }
}
