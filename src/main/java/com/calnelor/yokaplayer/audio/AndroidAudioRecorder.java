/*
 * Wraps an Android AudioRecord that captures 16-bit PCM from the microphone: setup sizes the
 * buffer and creates the recorder, then start, repeated read calls and stop, which also releases
 * it and clears the field. Every method catches exceptions and logs them, reporting failure
 * through return values (0 bytes read, -1 from setup) instead of throwing.
 */
package com.calnelor.yokaplayer.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.calnelor.yokaplayer.utils.LogNativeUtils;

public class AndroidAudioRecorder {
    public static final int DEFAULT_BUFFER_FRAMES = 480;
    public AudioRecord mRecorder = null;
    public int mBufferSize = 0;

    /**
     * Reads up to mBufferSize bytes into the caller's array, which must hold at least that many;
     * returns 0 before setup, after stop or on an exception, otherwise AudioRecord's own result,
     * which may be a negative error code.
     */
    public int read(byte[] out_pcm_buffer) {
        if (mRecorder == null) {
            return 0;
        }

        try {
            return mRecorder.read(out_pcm_buffer, 0, mBufferSize);
        } catch (Exception e) {
            LogNativeUtils.error("android audio recorder read failure, msg:" + e.getMessage());
            return 0;
        }
    }

    public int setup(int sample_rate, int channel_count, int frames_count) {
        int channel_cfg = channel_count == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;

        // Size in bytes per read: stereo with frames_count 2 gives 480 * 2 * 2 = 1920, and the
        // recorder's internal buffer is made twice that, 3840.
        mBufferSize = DEFAULT_BUFFER_FRAMES * channel_count * frames_count;

        try {
            mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sample_rate, channel_cfg,
                    AudioFormat.ENCODING_PCM_16BIT, mBufferSize * 2);
            LogNativeUtils.info("android audio recorder create success, buffer size:" + mBufferSize);
            return 0;
        } catch (Exception e) {
            LogNativeUtils.error("android audio recorder create failure:" + e.getMessage());
            return -1;
        }
    }

    public void start() {
        if (mRecorder != null) {
            try {
                mRecorder.startRecording();
            } catch (Exception e) {
                LogNativeUtils.error("android audio recorder start recording failure:" + e.getMessage());
            }
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                // If stop throws, release and the null assignment are skipped, so mRecorder stays
                // set and a later read still uses it.
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (Exception e) {
                LogNativeUtils.error("android audio recorder stop recording failure:" + e.getMessage());
            }
        }
    }
}
