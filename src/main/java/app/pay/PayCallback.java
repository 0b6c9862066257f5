/*
 * Receives one pay request's outcome: a QR code string, or an error message.
 */
package app.pay;

public interface PayCallback {
    void onSuccess(String qrCode);

    void onError(String errorMsg);
}
