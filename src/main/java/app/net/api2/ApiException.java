/*
 * Carries a display message; only the message is stored and returned.
 */
package app.net.api2;

public class ApiException {

    public String msg = "";

    public ApiException(int code, String msg) {
        this.msg = msg;
    }

    public String getMessage(){
        return msg;
    }
}
