/*
 * Mutable holder for one streaming session: room and owner identity, token and server address,
 * stream parameters kept as query-string fragments, pointer mode, render data, and the selected
 * controller indices. The constructor fills the stream parameters either from the StreamSettings2
 * singleton or from resetDefaults, which also resets that singleton. Other code shares one
 * instance and changes it through its setters, for example the overlay writing the position mode
 * and the menu controller writing the indices.
 */
package app.gameplay.config;

import com.calnelor.yokaplayer.RenderData;

import lib.player.core.view.PositionMode;

import java.util.HashMap;
import java.util.Map;

public class StreamSettings {

    public String roomId;
    public String ownerId;
    public String token;
    public int protocol;
    public String frameRateParams;
    public String resolutionParams;
    public String bitrateParams;
    public int quality;
    public String extraParams;
    public String serverAddress;
    public float scale;
    /**
     * -1 means no handle or keyboard is selected; PlayMenuController.setBean writes real values.
     */
    public int handleIndex = -1;
    public int keyIndex = -1;
    public PositionMode positionMode;
    public boolean autoStart;
    public RenderData localRender;
    public RenderData remoteRender;
    public int renderMode;
    /**
     * Protocol numbers 1 to 4 mapped to names, with 1 mapped to an empty string; any other number,
     * such as the default 0, has no entry.
     */
    public static final Map<Integer, String> TYPE_NAMES =
            new HashMap<Integer, String>() {{
                put(1, "");
                put(2, "tcp");
                put(3, "webrtc");
                put(4, "bbra");
            }};

    public StreamSettings(String roomId,
                          String ownerId,
                          String extraParams,
                          boolean isAutoStart) {
        // These fields are set before the branch, and the autoStart field is true whatever
        // isAutoStart says; the argument only chooses where the stream parameters come from.
        this.localRender = null;
        this.remoteRender = null;
        this.autoStart = true;
        this.renderMode = 1;
        positionMode = PositionMode.ABSOLUTE;
        this.roomId = roomId;
        this.ownerId = ownerId;
        this.extraParams = extraParams;
        // true copies resolution, bitrate, scale and frame rate from the singleton; quality takes
        // its bitrate type and protocol takes its frame-rate type.
        if (isAutoStart) {
            this.resolutionParams = StreamSettings2.getInstance().getResolution();
            this.bitrateParams = StreamSettings2.getInstance().getBitrate();
            this.quality = StreamSettings2.getInstance().getBitrateType();
            this.scale = StreamSettings2.getInstance().getAspectRatio();
            this.frameRateParams = StreamSettings2.getInstance().getFrameRate();
            this.protocol = StreamSettings2.getInstance().getFrameRateType();
        } else {
            // false applies the local defaults and resets the singleton as well, so the next
            // true-path instance does not read the old values. protocol stays 0 on this path.
            this.resetDefaults();
            StreamSettings2.getInstance().reset();
        }

    }

    public String getRoomId() {
        return roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getToken() {
        return token;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getFrameRateParams() {
        return frameRateParams;
    }

    public String getResolutionParams() {
        return resolutionParams;
    }

    public String getBitrateParams() {
        return bitrateParams;
    }

    public int getQuality() {
        return quality;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public float getScale() {
        return scale;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Level of the network tips; the jitter tip shows above 1.
     */
    public int getNetworkTipLevel() {
        // The same constant on every instance, whatever the session settings are.
        return 2;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getHandleIndex() {
        return handleIndex;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public PositionMode getPositionMode() {
        return positionMode;
    }

    public RenderData getLocalRender() {
        return localRender;
    }

    public RenderData getRemoteRender() {
        return remoteRender;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOwnerId(String userId) {
        this.ownerId = userId;
    }

    public void setPositionMode(PositionMode absolute) {
        this.positionMode = absolute;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setHandleIndex(int index) {
        this.handleIndex = index;
    }

    public void setKeyIndex(int index) {
        this.keyIndex = index;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setBitrateParams(String params) {
        this.bitrateParams = params;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setFrameRateParams(String params) {
        this.frameRateParams = params;
    }

    public void setExtraParams(String params) {
        this.extraParams = params;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setLocalRender(RenderData render) {
        this.localRender = render;
    }

    public void setRemoteRender(RenderData render) {
        this.remoteRender = render;
    }

    /**
     * Each parameter string starts with '&' so it can be appended to a query string. handleIndex
     * and keyIndex go back to -1. Identity, token, server address, protocol and position mode are
     * left as they are.
     */
    public void resetDefaults() {
        this.quality = 0;
        this.resolutionParams = "&s=1920x1080";
        this.bitrateParams = "&vb=0";
        this.localRender = null;
        this.remoteRender = null;
        this.autoStart = true;
        this.renderMode = 1;
        this.frameRateParams = "&r=60";
        this.scale = 1.7F;
        this.handleIndex = -1;
        this.keyIndex = -1;
    }
}
