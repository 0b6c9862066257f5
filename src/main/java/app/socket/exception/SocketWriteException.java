package app.socket.exception;

/**
 *
 * 写异常
 *
 */
public class SocketWriteException extends RuntimeException {

    /**
     * Instantiates a new socket write exception.
     */
    public SocketWriteException() {
        // SocketWriter.writeNext wraps every failure in this type, whether it happens while
        // serializing, writing or publishing.
        super();
    }

    /**
     * Instantiates a new socket write exception.
     *
     * @param detailMessage the detail message
     */
    public SocketWriteException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Instantiates a new socket write exception.
     *
     * @param detailMessage the detail message
     * @param throwable     the throwable that caused this exception to be thrown
     */
    public SocketWriteException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Instantiates a new socket write exception.
     *
     * @param throwable the throwable that caused this exception to be thrown
     */
    public SocketWriteException(Throwable throwable) {
        // writeNext uses this form, so the original exception is kept as the cause.
        super(throwable);
    }

}
