/*
 * Gives empty implementations of every SocketEventListener callback, so a subclass such as the
 * anonymous listener in SessionStateManager overrides only the events it needs and ignores the
 * rest.
 */
package app.socket;

/**
 * Adapter for {@link SocketEventListener}
 */
public abstract class SocketListenerAdapter implements SocketEventListener {

    @Override
    public void onConnected(Endpoint endpoint, String info) {
    }

    @Override
    public void onDisconnected(Endpoint endpoint, String info, Exception e) {
    }

    @Override
    public void onPulseSent(Endpoint endpoint, PulseMessage pulse) {

    }

    @Override
    public void onPacketSent(Endpoint endpoint, String info, SocketMessage packet) {
    }

    @Override
    public void onReceive(Endpoint endpoint, String info, ReceivedPacket packet) {
    }

    @Override
    public void onError(String info, Exception e) {
    }

    @Override
    public void onStatus(String str) {

    }
}
