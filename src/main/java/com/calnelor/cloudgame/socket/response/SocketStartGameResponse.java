/*
 * Only a holder for the nested address bean. SocketStartGameIp maps ip, port and type by field
 * name, and a base port of 9000 means the webrtc connection goes to 9005.
 */
package com.calnelor.cloudgame.socket.response;

import com.calnelor.cloudgame.bean.BaseBean;

/**
 * Start-game answer parts: where the cloud machine streams from.
 */
public class SocketStartGameResponse {

    /**
     * One stream address; port is the base port (the player connects at +5 for webrtc, +8
     * otherwise); type is the network type this address serves.
     */
    public static class SocketStartGameIp extends BaseBean {
        public String ip;
        public int port;
        public int type;

        @Override
        public String toString() {
            return "SocketStartGameIp{ip='" + ip + "', port=" + port + ", type=" + type + '}';
        }
    }
}
