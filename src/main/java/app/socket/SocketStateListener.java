/*
 * Base listener that attaches itself to one socket client and leaves every event callback empty,
 * so subclasses override only the events they need. The closed flag records whether it has been
 * unbound. Binding and unbinding are synchronized on the listener.
 */
package app.socket;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SocketStateListener implements SocketEventListener {
    public volatile SocketClient client;
    public volatile boolean closed;

    public volatile Set<Class<? extends Exception>> ignoredExceptions = new LinkedHashSet<>();

    public synchronized void bindClient(SocketClient client) {
        // Removal from the previous client happens only when the listener was already marked
        // closed; otherwise the old client keeps this listener.
        if (closed) {
            unbindClient();
        }
        closed = false;
        this.client = client;
        // prepare is called on the client before this listener is registered, so no event reaches
        // the listener ahead of that call.
        this.client.prepare();
        this.client.addListener(this);
    }

    public synchronized void unbindClient() {
        closed = true;
        if (this.client != null) {
            this.client.removeListener(this);
        }
    }

    @Override
    public void onMessage(Endpoint server, String serverName, SocketMessage message) {

    }

    @Override
    public void onThreadStart(String name) {

    }

    @Override
    public void onConnect(Endpoint endpoint, PulseMessage message) {

    }

    @Override
    public void onThreadShutdown(String name, Exception error) {

    }

    @Override
    public void onSend(Endpoint endpoint, String serverName, ReceivedPacket packet) {

    }
}
