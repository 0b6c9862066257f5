/*
 * Service states, each with an integer code; getState maps a code back to its constant.
 */
package usb.host;

// 服务状态
public enum ServiceState {
    UNKNOWN_ERROR(-1),
    START(0),
    STOP(1),
    NETWORK_ERROR(2);

    public final int stateCode;

    ServiceState(int stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Linear scan over all constants; any code outside -1 to 2, e.g. 5, yields UNKNOWN_ERROR.
     */
    public static ServiceState getState(int state) {
        ServiceState[] values = ServiceState.values();
        for (ServiceState serviceState : values) {
            if (state == serviceState.stateCode) {
                return serviceState;
            }
        }
        return UNKNOWN_ERROR;
    }

}
