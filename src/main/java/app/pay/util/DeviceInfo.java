/*
 * Reads device and app details from Android system services, build properties and shell commands.
 * Most readers turn null, empty or failing results into an empty string rather than throwing.
 * getDeviceId2 joins the IMEI, model, brand and Wi-Fi MAC readings and passes them through
 * digestHex. ping runs the system ping binary once and keeps its first non-empty output line in
 * the static pingHost, which getPingHost returns later.
 */
package app.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;

import util.log.LogUtil;

public class DeviceInfo {
    /**
     * Set only by ping and never cleared, so the first non-empty output line seen by any ping call
     * stays for the life of the process; it is null before that.
     */
    public static String pingHost;

    // 手机品牌
    public static String getBrand() {
        String brand = android.os.Build.BRAND;
        if (brand == null || brand.length() <= 0)
            brand = "";
        return brand;
    }

    // 手机型号
    public static String getModel() {
        String model = android.os.Build.MODEL;
        if (model == null || model.length() <= 0)
            model = "";
        return model;
    }

    /**
     * Version name from the app's own package info; a missing name or any exception yields an
     * empty string.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pinfo = null;
            pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pinfo.versionName;
            if (version == null || version.length() <= 0)
                version = "";
        } catch (Exception e) {
        }
        return version;
    }

    // hex string of the message digest of str
    public static String digestHex(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // str.getBytes() uses the platform default charset, so non-ASCII input can give different
        // digests on different devices.
        byte[] byteArray = messageDigest.digest(str.getBytes());
        StringBuffer hexBuff = new StringBuffer();
        for (byte b : byteArray) {
            // Masking removes sign extension, and one-digit values get a leading zero so every
            // byte prints as two hex digits: byte -6 becomes 0xFA, "fa", and byte 10 becomes "0a".
            int v = b & 0xFF;
            if (Integer.toHexString(v).length() == 1)
                hexBuff.append("0").append(Integer.toHexString(v));
            else
                hexBuff.append(Integer.toHexString(v));
        }
        return hexBuff.toString();
    }

    public static String getDeviceId2(Context context) {
        try {
            // The four readings are joined with no separator, so the result changes whenever any
            // one changes, for example when Wi-Fi reports no MAC.
            String id = DeviceInfo.getImei(context) + DeviceInfo.getModel()
                    + DeviceInfo.getBrand() + DeviceInfo.getWifiMac(context);
            return digestHex(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * No try block here: if the Wi-Fi service cannot be obtained, the exception reaches the
     * caller, and getDeviceId2 catches it.
     */
    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        if (info != null) {
            String mac = info.getMacAddress();
            return mac != null && mac.length() > 0 ? mac : "";
        } else
            return "";
    }

    public static String getEthernetMac() {
        String mac = "";
        try {
            Process process;
            // Reads the eth0 address file through a shell command; each output line is trimmed and
            // appended, and an IOException returns whatever was read so far, usually empty.
            process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line;
            while ((line = input.readLine()) != null) {
                mac += line.trim();
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Spaces are removed from the ID; a null, empty or failed reading gives an empty
            // string.
            String imei = manager.getDeviceId();
            if (imei == null || imei.length() <= 0)
                imei = "";
            else
                imei = imei.replace(" ", "");
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void ping(String hostName) throws IOException {
        Runtime r = Runtime.getRuntime();
        StringBuilder resultBuffer = new StringBuilder();
        // -q and -c1 send one packet and print only the summary; the array goes straight to exec,
        // not through a shell.
        String[] cmd = {"/system/bin/ping", "-q", "-c1", hostName};
        Process p = r.exec(cmd);
        BufferedReader successReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        String s;
        // Standard output is read to its end before standard error is read; every line is logged.
        while ((s = successReader.readLine()) != null) {
            LogUtil.logInfo("http " + "ping successResult s " + s);
            // A line is stored only if it is non-empty and pingHost is still empty.
            if (TextUtils.isEmpty(pingHost)) {
                if(!TextUtils.isEmpty(s)){
                    pingHost = s;
                }
            }
            resultBuffer.append(s);
        }
        while ((s = errorReader.readLine()) != null) {
            LogUtil.logInfo("http " + "ping errorResult s " + s);
            resultBuffer.append(s);
        }
    }

    /**
     * Returns null until ping has stored a line, so ping has to run first.
     */
    public static String getPingHost(){
        LogUtil.logInfo("pingHost----" + " " + pingHost);
        return pingHost;
    }

}
