package app.gameplay.keyboard.model;

/**
 * 标签数据类
 */
public class Label {
    /**
     * The route to open, e.g. "/buy" for the recharge screen.
     */
    public String value;

    public Label(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
