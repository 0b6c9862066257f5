/*
 * Unchecked exception for socket errors, offering the same constructors as RuntimeException.
 */
package app.socket.exception;

public class SocketRuntimeException extends RuntimeException {

    public SocketRuntimeException() {
        super();
    }

    public SocketRuntimeException(String message) {
        super(message);
    }

    public SocketRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SocketRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * Protected, so only subclasses can switch off suppression or stack-trace capture through
     * these flags.
     */
    protected SocketRuntimeException(String message, Throwable cause,
                                     boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
