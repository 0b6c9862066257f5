package app.gameplay.keyboard.model;

/**
 * 投屏控制事件: the together-play mode and whether the screen is being cast.
 */
public class ScreenControlEvent {
    public int playMode;
    public boolean screening;

    public ScreenControlEvent(int playMode, boolean screening) {
        this.playMode = playMode;
        this.screening = screening;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean isScreening() {
        return screening;
    }

    @Override
    public String toString() {
        return "ScreenControlEvent{playMode=" + playMode + ", screening=" + screening + "}";
    }
}
