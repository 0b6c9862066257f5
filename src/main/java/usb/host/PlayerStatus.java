/*
 * Player states paired with integer codes that getStatusByCode maps back to constants.
 */
package usb.host;

public enum PlayerStatus {
    UNKNOW_ERROR(-1),
    START(0),
    STOP(1),
    HANDSHAKE_SUCCESS(2),
    CONNECT_FAILED(3),
    PARAM_ERROR(3),
    NETWORK_ERROR(4),
    DECODER_ERROR(5),
    CATON(6),
    RECV_FIRST_IDR(7),
    ICE_FAILURE(8),
    UDP_FLOW_LIMIT(9);// udp 流量限制

    public final int statusCode;

    PlayerStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the first declared match, so code 3 gives CONNECT_FAILED rather than PARAM_ERROR; an
     * unmatched code such as 42 gives START.
     */
    public static PlayerStatus getStatusByCode(int code) {
        PlayerStatus[] values = PlayerStatus.values();
        for (PlayerStatus value : values) {
            if (code == value.statusCode) {
                return value;
            }
        }
        return START;
    }

}
