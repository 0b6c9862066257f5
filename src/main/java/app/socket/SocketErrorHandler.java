/*
 * Disconnects the attached client when the connector reports a socket error or when its I/O thread
 * shuts down. A shutdown is handled only once per thread start. attachTo must run before any event
 * arrives, because every handler uses the stored client.
 */
package app.socket;

import android.util.Log;

import app.socket.exception.SocketProtocolException;

public class SocketErrorHandler extends SocketListenerAdapter {
    public SocketClient client;
    public boolean errorReported = false;

    public void attachTo(SocketClient client, SocketConnector<SocketEventListener, SocketClient> connector){
        this.client = client;
        connector.addListener(this);
    }

    public void detachFrom(SocketConnector connector){
        connector.removeListener(this);
    }

    @Override
    public void onSocketError(Endpoint endpoint, String serverName, Exception e) {
        client.disconnect(e);
    }

    @Override
    public void onThreadStart(String s) {
        this.errorReported = false;
    }

    @Override
    public void onThreadShutdown(String serverName, Exception error) {
        // The flag is set even for protocol errors, so those shutdowns cause no disconnect here,
        // and any later shutdown before the next thread start is ignored.
        if (!errorReported) {
            errorReported = true;
            if (!(error instanceof SocketProtocolException)) {
                client.disconnect(error);
                Log.e("SocketClient", "onSocketIOThreadShutdown");
            }
        }
    }
}
