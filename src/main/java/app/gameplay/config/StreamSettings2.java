/*
 * Holds one lazily created, process-wide set of stream settings. Resolution, bitrate and frame
 * rate are kept as query-style fragments such as "&r=60", alongside two integer type values and an
 * aspect ratio.
 */
package app.gameplay.config;

public class StreamSettings2 {
    public static volatile StreamSettings2 instance;

    public String resolution = "&s=1920x1080";

    public String bitrate = "&vb=0";

    public int bitrateType = 0;

    public String frameRate = "&r=60";

    public int frameRateType = 0;

    public float aspectRatio = 1.7F;



    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static StreamSettings2 getInstance() {
        if (instance == null) {
            synchronized (StreamSettings2.class) {
                if (instance == null) {
                    instance = new StreamSettings2();
                }
            }
        }
        return instance;
    }

    public int getFrameRateType() {
        return frameRateType;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getBitrate() {
        return bitrate;
    }

    public int getBitrateType() {
        return bitrateType;
    }

    public String getResolution() {
        return resolution ;
    }

    /**
     * Restores the field initializer values; both places must change together to keep a single set
     * of defaults.
     */
    public void reset(){
        resolution = "&s=1920x1080";
        bitrate = "&vb=0";
        bitrateType = 0;
        frameRate = "&r=60";
        frameRateType = 0;
        aspectRatio = 1.7F;
    }

    public void setFrameRateType(int frameRateType) {
        this.frameRateType = frameRateType;
    }




    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }
}
