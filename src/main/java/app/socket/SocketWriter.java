/*
 * Serializes outgoing messages through an unbounded queue. enqueue adds without blocking, and each
 * writeNext call takes one message, writes its bytes to the output stream in chunks, and publishes
 * a completion event on the EventBus. setStream and setConfig must be called before writeNext,
 * which reads both.
 */
package app.socket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import app.socket.exception.SocketWriteException;

/**
 * Socket写
 */
public class SocketWriter {

    private final LinkedBlockingQueue<SocketMessage> queue = new LinkedBlockingQueue<SocketMessage>();

    private volatile SocketConfig config;

    private OutputStream outputStream;

    private EventBus callback;

    protected void closeStream() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    protected void setStream(OutputStream out, EventBus callback) {
        this.callback = callback;
        this.outputStream = out;
    }

    protected void enqueue(SocketMessage socketData) {
        // The queue has no capacity limit, so offer always succeeds.
        queue.offer(socketData);
    }

    public void setConfig(SocketConfig config) {
        this.config = config;
    }

    protected boolean writeNext() throws RuntimeException {
        SocketMessage writable = null;
        try {
            // Blocks until a message arrives; if interrupted, writable stays null and the method
            // returns false without writing.
            writable = queue.take();
        } catch (InterruptedException e) {
            // Ignore
        }

        if (writable != null) {
            try {
                byte[] data = writable.parse();
                int chunkSize = config.getChunkSize();
                int dataTotalSize = data.length;
                int offset = 0;
                ByteBuffer bb = ByteBuffer.allocate(chunkSize);
                bb.order(config.getByteOrder());
                // Writes at most chunkSize bytes per pass and flushes each one: 50 bytes with a
                // chunk size of 20 go out as 20, 20 and 10.
                while (dataTotalSize > 0) {
                    int length = Math.min(chunkSize, dataTotalSize);
                    bb.clear();
                    bb.rewind();
                    bb.put(data, offset, length);
                    bb.flip();
                    byte[] buffer = new byte[length];
                    bb.get(buffer);
                    outputStream.write(buffer);
                    outputStream.flush();
                    offset += length;
                    dataTotalSize -= length;
                }

                // Pulses and ordinary messages publish under different event names so listeners
                // can tell heartbeats from data.
                if (writable instanceof PulseMessage) {
                    callback.publish("action_pulse_request",
                            (PulseMessage) writable);
                } else {
                    callback.publish("action_write_complete",
                            writable);
                }

                return true;
            } catch (Exception e) {
                // Any failure while encoding, writing or publishing reaches the caller as a
                // SocketWriteException wrapping the cause.
                throw new SocketWriteException(e);
            }
        }
        return false;
    }
}
