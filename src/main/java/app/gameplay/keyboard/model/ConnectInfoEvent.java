package app.gameplay.keyboard.model;

/**
 * 连接信息事件
 */
public class ConnectInfoEvent {
}
