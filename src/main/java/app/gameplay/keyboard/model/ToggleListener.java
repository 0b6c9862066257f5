/*
 * On/off callback whose default onToggle does nothing; subclasses override it.
 */
package app.gameplay.keyboard.model;

/**
 * 开关监听器
 */
public class ToggleListener {
    public void onToggle(boolean isOn) {
    }
}
