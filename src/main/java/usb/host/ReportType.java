/*
 * Report kinds with integer codes; getStatusByCode scans them in order and returns UNKNOWN for any
 * unmatched code, e.g. 7.
 */
package usb.host;

public enum ReportType {

    UNKNOWN(-1),
    STATE_REPORT(0),
    QUALITY(1); // 质量上报

    public int statusCode;

    ReportType(int statusCode) {
        this.statusCode = statusCode;
    }

    public static ReportType getStatusByCode(int code) {
        for (ReportType value : ReportType.values()) {
            if (code == value.statusCode) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
