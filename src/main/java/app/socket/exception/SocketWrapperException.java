/*
 * Unchecked exception that carries a message, a cause or both; it has no no-argument constructor.
 */
package app.socket.exception;

public class SocketWrapperException extends RuntimeException {

    public SocketWrapperException(String message) {
        super(message);
    }

    public SocketWrapperException(String message, Throwable cause) {
        super(message, cause);
    }

    public SocketWrapperException(Throwable cause) {
        super(cause);
    }
}
