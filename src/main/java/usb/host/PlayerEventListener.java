package usb.host;

import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.video.VideoStats;

import org.json.JSONObject;

public interface PlayerEventListener {
    /**
     * 播放状态
     *
     * @param status status
     */
    void onPlayerStatus(PlayerStatus status, PlayerUserInfo info);

    /**
     * 上报信息
     *
     * @param reportType
     * @param data
     */
    void onPlayerReport(ReportType reportType, JSONObject data);

    /**
     * option变化
     *
     * @param kind
     * @param value
     */
    void onOptionChanged(OptionKind kind, boolean value);

    /**
     * 视频渲染相关数据
     *
     * @param videoStats VideoStats
     */
    void onVideoStats(VideoStats videoStats);

    /**
     * 错误码
     */
    void onErrorCode(int code);
}
