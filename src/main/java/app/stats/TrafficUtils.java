/*
 * Reports how many bytes a given UID has received and sent. The platform TrafficStats counters are
 * tried first. When they give -1 or 0, the first line of the per-UID tcp_rcv or tcp_snd file under
 * /proc/uid_stat is read instead, with 0 as the result when that file can't be found or read.
 */
package app.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

public class TrafficUtils {

    public static long getRxBytes(int appUid) {
        long bbs = TrafficStats.getUidRxBytes(appUid);
        // -1 is TrafficStats.UNSUPPORTED; 0 is also treated as no data and sent to the proc
        // fallback.
        if (bbs == -1 || bbs == 0) {
            return readRxFromProc(appUid);
        }
        return bbs;
    }

    public static long getTxBytes(int appUid) {
        long bbs = TrafficStats.getUidTxBytes(appUid);
        if (bbs == -1 || bbs == 0) {
            return readTxFromProc(appUid);
        }
        return bbs;
    }

    public static int getAppUid(Context context) {
        // Stays 0 if the package lookup fails.
        int appUid = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appUid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appUid;
    }

    public static long readRxFromProc(int appUid) {
        String result = "0";
        try {
            File file = new File("/proc/uid_stat/");
            // An absent or unreadable directory lists as null and yields 0.
            if (file.list() == null) {
                return Long.valueOf(result);
            }
            String[] names = file.list();
            // Only a directory entry named after the UID is read, e.g. UID 10123 maps to
            // /proc/uid_stat/10123/tcp_rcv.
            if (names != null && Arrays.asList(names).contains(String.valueOf(appUid))) {
                File uidFileDir = new File("/proc/uid_stat/" + String.valueOf(appUid));
                File uidActualFileReceived = new File(uidFileDir, "tcp_rcv");
                BufferedReader br = new BufferedReader(new FileReader(uidActualFileReceived));
                String rcv = br.readLine();
                if (rcv != null) {
                    result = rcv;
                    br.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Parsed in finally, so a failure inside the try leaves "0" and the method returns 0.
            return Long.valueOf(result);
        }
    }

    public static long readTxFromProc(int appUid) {
        String result = "0";
        try {
            File file = new File("/proc/uid_stat/");
            String[] names = file.list();
            // Same lookup as readRxFromProc, reading the sent count from tcp_snd.
            if (names != null && Arrays.asList(names).contains(String.valueOf(appUid))) {
                File uidFileDir = new File("/proc/uid_stat/" + String.valueOf(appUid));
                File uidActualFileSent = new File(uidFileDir, "tcp_snd");
                BufferedReader br2 = new BufferedReader(new FileReader(uidActualFileSent));
                String snd = br2.readLine();
                if (snd != null) {
                    result = snd;
                    br2.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return Long.valueOf(result);
        }
    }

}
