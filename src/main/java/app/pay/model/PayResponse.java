/*
 * Serializable holder for a pay reply: a numeric code, a message, and a nested data block carrying
 * the QR code string. PayClient treats code 0 as success and only then reads qrCode from data.
 */
package app.pay.model;

import java.io.Serializable;

public class PayResponse implements Serializable {
    public int code;
    public String message;
    public PayData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PayData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public PayData getData() {
        return data;
    }

    public static class PayData {
        public String qrCode;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
