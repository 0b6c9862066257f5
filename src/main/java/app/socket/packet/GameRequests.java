/*
 * Builds the client's outgoing requests. Each method fills a request object or a JsonObject,
 * serializes it to JSON with Gson, and passes it with its message ID to SessionStateManager.send,
 * which wraps it in a TextPacket. User ID and token come from stored preferences and default to 0
 * and an empty string when absent. Nothing is returned or queued, so a request made while
 * disconnected is dropped.
 */
package app.socket.packet;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.socket.request.SocketCloseGameRequest;
import com.calnelor.cloudgame.socket.request.SocketQueueRequest;
import com.calnelor.cloudgame.socket.request.SocketSwitchGameRequest;
import com.calnelor.cloudgame.socket.request.SocketTokenRequest;

import app.socket.SessionStateManager;
import app.util.DensityUtils;
import app.util.NetworkState;
import app.util.Prefs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class GameRequests {

    public static void sendQueue(int gameID, String poolId) {
        SocketQueueRequest request = new SocketQueueRequest();
        request.userID = Prefs.getLong2(CloudGameApplication.getApplication(), "user_id", 0);
        request.token = Prefs.getString2(CloudGameApplication.getApplication(), "user_token", "");
        request.gameID = gameID;
        request.mode = 1;
        request.timeout = 5;
        request.poolID = poolId;

        Gson gson = new Gson();
        String json = gson.toJson(request);
        // 0x0031 is 49, the ID that MessageDispatcher parses as the queue reply.
        SessionStateManager.getInstance().send((short) 0x0031, json);
    }

    public static void sendToken() {
        SocketTokenRequest request = new SocketTokenRequest();
        request.token = Prefs.getString2(CloudGameApplication.getApplication(), "user_token", "");
        request.type = 1;
        request.deviceID = DensityUtils.getDeviceId();
        //渠道
        request.channel = DensityUtils.getChannel(CloudGameApplication.getApplication());
        request.appVersion = "1.0.0";
        request.de = DensityUtils.getDevice();
        request.network = NetworkState.getInstance().getType();

        Gson gson = new Gson();
        String json = gson.toJson(request);
        // Called from onConnected in SessionStateManager; 0x0035 equals 53, the ID
        // MessageDispatcher posts as SocketAuthModel.
        SessionStateManager.getInstance().send((short) 0x0035, json);
    }

    public static void sendCloseGame() {
        SocketCloseGameRequest request = new SocketCloseGameRequest();
        request.userID = Prefs.getLong2(CloudGameApplication.getApplication(), "user_id", 0);
        request.token = Prefs.getString2(CloudGameApplication.getApplication(), "user_token", "");

        Gson gson = new Gson();
        String json = gson.toJson(request);
        SessionStateManager.getInstance().send((short) 0x0037, json);
    }

    public static void sendUserInfo() {
        // Built by hand, so the JSON key is exactly UserID rather than a derived field name.
        JsonObject kv = new JsonObject();
        kv.addProperty("UserID", Prefs.getLong2(CloudGameApplication.getApplication(), "user_id", 0));
        String text = kv.toString();
        SessionStateManager.getInstance().send((short) 0x0038, text);
    }

    public static void sendRemainTimeQuery() {
        // An empty body gives a header-only TextPacket whose length field is 20.
        SessionStateManager.getInstance().send((short) 0x003C, "");
    }

    public static void sendSwitchClient(int gameID, String poolID){
        JsonObject kv = new JsonObject();
        kv.addProperty("GameID", gameID);
        kv.addProperty("PoolID", poolID);
        String text = kv.toString();

        // 0x0028 is 40, the ID under which MessageDispatcher parses SocketSwitchClientModel.
        SessionStateManager.getInstance().send((short) 0x0028, text);
    }

    public static void sendSwitchGame(int gameID, String poolId){
        SocketSwitchGameRequest request = new SocketSwitchGameRequest();
        request.gameID = gameID;
        request.userID = Prefs.getLong2(CloudGameApplication.getApplication(), "user_id", 0);
        request.poolId = poolId;

        Gson gson = new Gson();
        String json = gson.toJson(request);
        // 0x0034 is 52, matching the switch-game case in MessageDispatcher.
        SessionStateManager.getInstance().send((short) 0x0034, json);
    }
}
