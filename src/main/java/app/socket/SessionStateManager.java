/*
 * Owns the app's one socket connection and wires its setup: a fixed host endpoint,
 * ReconnectListener for retries, a pool size, a main-thread task poster, and a frame decoder for
 * the 20-byte little-endian header the packet classes write. Callers go through getInstance, call
 * connect to attach the listener and open the socket, then send text packets. On connect the
 * listener sends the token request, queues a pulse and starts the sender. Every received frame
 * goes to MessageDispatcher, and disconnect closes the socket and detaches the listener.
 */
package app.socket;

import android.os.Handler;
import android.util.Log;

import app.socket.packet.GameRequests;
import app.socket.packet.MessageDispatcher;
import app.socket.packet.PulsePacket;
import app.socket.packet.TextPacket;
import app.socket.exception.SocketProtocolException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SessionStateManager {

    public static final String HOST = "203.0.113.10";

    /**
     * Created along with the instance, so it binds to the Looper of whichever thread first calls
     * getInstance, and posted events run on that thread.
     */
    private final Handler mainHandler = new Handler();

    // 连接客户端
    private final SocketClient connection;

    private final SocketListenerAdapter listener = new SocketListenerAdapter() {

        @Override
        public void onDisconnected(Endpoint endpoint, String info, Exception e) {

            Log.e("SocketClient", info + "connection disconnection");

        }

        @Override
        public void onConnectFailed(Endpoint endpoint, String info, Exception e) {
            Log.e("SocketClient", "connection fail");
        }

        @Override
        public void onConnected(Endpoint endpoint, String info) {
            Log.e("SocketClient", "connection success");
            //首次消息，发送token验证，返回值走onReceive
            GameRequests.sendToken();
            // The pulse uses message ID 0x003F, which is 63, the value MessageDispatcher handles
            // as the heartbeat case.
            connection.getSender().sendPulse(new PulsePacket((short) 0x003F));
            connection.getSender().start();
        }

        @Override
        public void onPulseSent(Endpoint endpoint, PulseMessage pulse) {
            super.onPulseSent(endpoint, pulse);
        }

        @Override
        public void onReceive(Endpoint endpoint, String info, ReceivedPacket packet) {
            MessageDispatcher.dispatch(packet, connection);
        }
    };

    private SessionStateManager() {
        // 连接Host
        Endpoint endpoint = new Endpoint(HOST, 9080);
        SocketConfig.SocketConfigBuilder builder = new SocketConfig.SocketConfigBuilder();
        builder.setEventListener(new ReconnectListener());
        builder.setPoolSize(5);
        builder.setTaskPoster(new SocketConfig.TaskPoster() {
            @Override
            public void post(EventBus.MainThreadTask task) {
                mainHandler.post(task);
            }
        });
        builder.setFrameDecoder(new FrameDecoder() {

            @Override
            public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
                ByteBuffer bb = ByteBuffer.wrap(bytes);
                bb.order(byteOrder);
                // Offset 4 holds the total frame length written by Packet.generateHeader, header
                // included; a 23-byte frame yields a 3-byte body.
                int totalLength = bb.getInt(4);
                if (totalLength < PulsePacket.HEADER_LENGTH) {
                    // A length below the header size cannot be a valid frame, and
                    // SocketProtocolException is one of the exceptions ReconnectListener will not
                    // retry on.
                    throw new SocketProtocolException("invalid frame length: " + totalLength);
                }
                return totalLength - PulsePacket.HEADER_LENGTH;
            }

            @Override
            public int getHeaderLength() {
                return PulsePacket.HEADER_LENGTH;
            }
        });
        // Little-endian matches the byte order the packet classes write and MessageDispatcher
        // reads.
        builder.setHeaderByteOrder(ByteOrder.LITTLE_ENDIAN);
        builder.setBodyByteOrder(ByteOrder.LITTLE_ENDIAN);
        builder.setRetryCount(5);
        connection = new SocketConnectionImpl(endpoint);
        connection.setConfig(builder.build());
    }

    public static SessionStateManager getInstance() {
        // The holder class is loaded on the first call, so the instance, with its Handler and
        // connection, is created lazily and only once.
        return SessionStateManager.InstanceHolder.getInstance();
    }

    //关闭
    public void disconnect() {
        if (connection == null) {
            return;
        }
        connection.disconnect();
        connection.removeListener(listener);
    }

    public boolean isConnected() {
        if (connection == null) {
            return false;
        }
        return connection.isConnected();
    }

    public void send(short status, String text) {
        if (connection == null) {
            return;
        }
        // Packets are dropped without notice while disconnected; nothing is queued for later.
        if (connection.isConnected()) {
            Log.e("SocketClient", "send:" + status);
            TextPacket textPacket = new TextPacket(status, text);
            connection.send(textPacket);
        }
    }

    public void connect() {
        if (connection == null) {
            return;
        }
        if (!connection.isConnected()) {
            // The listener is attached on each call made while disconnected, before connect runs,
            // so its callbacks see this attempt.
            connection.addListener(listener);
            connection.connect();
        }
    }

    private static class InstanceHolder {
        private final static SessionStateManager instance = new SessionStateManager();

        static SessionStateManager getInstance() {
            return SessionStateManager.InstanceHolder.instance;
        }
    }
}
