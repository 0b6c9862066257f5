package app.socket.exception;

/**
 *
 * 连接状态异常
 *
 */
public class SocketStateException extends RuntimeException {

    /**
     * Instantiates a new state exception.
     */
    public SocketStateException() {
        // Unchecked, like the other socket exceptions, so no throws clause is needed. The
        // constructors mirror the four standard RuntimeException forms.
        super();
    }

    /**
     * Instantiates a new state exception.
     *
     * @param detailMessage the detail message
     */
    public SocketStateException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Instantiates a new state exception.
     *
     * @param detailMessage the detail message
     * @param throwable     the throwable
     */
    public SocketStateException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Instantiates a new state exception.
     *
     * @param throwable the throwable
     */
    public SocketStateException(Throwable throwable) {
        super(throwable);
    }
}
