/*
 * Fetches QR payment info on a background thread and reports it through a PayCallback. requestPay
 * passes every argument to PayRequest.requestQrInfo and stores the response in the static payInfo
 * field, which all callers share. It then turns that response into an onSuccess or onError call.
 */
package app.pay;

import android.text.TextUtils;

import app.pay.base.PayLog;
import app.pay.base.PayRequest;
import app.pay.model.PayResponse;

public class PayClient {
    /**
     * Holds the most recent response; each requestPay overwrites it, even with null.
     */
    public static PayResponse payInfo;

    public static PayResponse getPayInfo() {
        return payInfo;
    }

    public static PayResponse setPayInfo(PayResponse payInfo) {
        PayClient.payInfo = payInfo;
        return payInfo;
    }

    public static void requestPay(String originData, final String appId, final String user_id, final String money, final String notifyurl, final String returnurl, final String ordername, final String orderno,
                                  final String signature, final String paytype, final String ext,
                                  final String deviceid, final PayCallback callback) {
        // Callbacks run on this worker thread, not the main thread, so UI updates made from them
        // must be posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no callback the result could not be delivered, so no request is made at
                // all.
                if (callback == null) return;
                try {
                    setPayInfo(PayRequest.requestQrInfo(originData, appId, user_id, money, notifyurl, returnurl,
                            ordername, orderno, signature, paytype, ext, deviceid));
                    if (getPayInfo() != null) {
                        // Code 0 counts as success, but only a non-empty QR code is delivered; a
                        // missing data block or an empty QR code gives onError with an empty
                        // message.
                        if (getPayInfo().getCode() == 0) {
                            if (getPayInfo().getData() == null || TextUtils.isEmpty(getPayInfo().getData().getQrCode())) {
                                callback.onError("");
                                return;
                            }
                            callback.onSuccess(getPayInfo().getData().getQrCode());
                        } else {
                            // Any other code reports the server's message, falling back to the
                            // text "error" when that message is null.
                            String errMsg = getPayInfo().getMessage();
                            if (errMsg != null) {
                                callback.onError(errMsg);
                                return;
                            }
                            callback.onError("error");
                        }
                    } else {
                        callback.onError("********返回 payQRInfo 为空");
                    }
                } catch (Exception e) {
                    // Exceptions from the request or from reading the response end up here, so the
                    // callback still gets an onError call.
                    PayLog.logError(e.toString());
                    callback.onError(e.toString());
                }
            }
        }).start();
    }
}
