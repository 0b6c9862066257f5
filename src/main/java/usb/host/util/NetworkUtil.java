package usb.host.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Finds a local IPv4 address by walking the network interfaces.
 */
public class NetworkUtil {
    /**
     * The first non-loopback IPv4 address of this device, or "" when there is none.
     */
    public static String getClientIp(Context context) {
        try {
            // Any failure here, including an enumeration that yields no interfaces, ends in the
            // catch, so callers get "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the order of interfaces decides which of
                    // several IPv4 addresses wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
