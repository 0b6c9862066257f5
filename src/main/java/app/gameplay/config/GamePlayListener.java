/*
 * Callbacks a play session reports: connection, errors, disconnection, state, PositionMode frames,
 * scale, codes, timestamps, close, onPause2 and onResume2.
 */
package app.gameplay.config;

import lib.player.core.view.PositionMode;

/**
 * Callback interface for GamePlay events.
 */
public interface GamePlayListener {


    void onConnected();

    void onError(int errorCode);

    void onDisconnected();

    void onState(int state);

    void onFrame(PositionMode frame);

    void onScale(float scale);

    void onCode(int code);

    void onTimestamp(long timestamp);

    void onClose();

    void onPause2();

    void onResume2();
}
