/*
 * Callback pair through which OtgDeviceManager reports an input device id it started or stopped
 * tracking.
 */
package app.otg;

public interface OtgDeviceListener {
    void onDeviceRemoved(int deviceId);

    void onDeviceAdded(int deviceId);
}
