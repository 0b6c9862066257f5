/*
 * Finds a device decoder for a mime type.
 */
package usb.host.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class CodecUtil {
    /**
     * The first decoder of the device for the mime type, or null when there is none.
     */
    public static MediaCodecInfo findCodecInfo(String mime) {
        // Codecs come in MediaCodecList order, so the first matching decoder is returned even when
        // others also support the type.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) return info;
            }
        }
        return null;
    }
}
