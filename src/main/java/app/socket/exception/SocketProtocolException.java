package app.socket.exception;

/**
 *
 * 协议异常
 *
 */
public class SocketProtocolException extends RuntimeException {

    /**
     * Instantiates a new socket protocol exception.
     */
    public SocketProtocolException() {
        // Thrown when a frame's length field is shorter than the header. ReconnectListener never
        // reconnects after a disconnect caused by this type.
        super();
    }

    /**
     * Instantiates a new socket protocol exception.
     *
     * @param detailMessage the detail message
     */
    public SocketProtocolException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Instantiates a new socket protocol exception.
     *
     * @param detailMessage the detail message
     * @param throwable     the throwable
     */
    public SocketProtocolException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Instantiates a new socket protocol exception.
     *
     * @param throwable the throwable
     */
    public SocketProtocolException(Throwable throwable) {
        super(throwable);
    }
}
