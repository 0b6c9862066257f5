/*
 * Routes each received frame by the message ID in its header. Most IDs map to a response model
 * class; its JSON body is parsed with Gson and posted on the default greenrobot EventBus. ID 39
 * triggers an outgoing remaining-time query instead, and 63, the heartbeat, logs the body and
 * stops the connection's sender. Unknown IDs are logged and ignored. SessionStateManager's
 * listener calls it for every frame the frame decoder delivers.
 */
package app.socket.packet;

import android.util.Log;

import com.calnelor.cloudgame.socket.response.SocketAuthModel;
import com.calnelor.cloudgame.socket.response.SocketChargerStatusModel;
import com.calnelor.cloudgame.socket.response.SocketCloseModel;
import com.calnelor.cloudgame.socket.response.SocketGameDurationModel;
import com.calnelor.cloudgame.socket.response.SocketGetPoolModel;
import com.calnelor.cloudgame.socket.response.SocketMaintainModel;
import com.calnelor.cloudgame.socket.response.SocketPCQueueModel;
import com.calnelor.cloudgame.socket.response.SocketPoolListModel;
import com.calnelor.cloudgame.socket.response.SocketQueueModel;
import com.calnelor.cloudgame.socket.response.SocketRechargerRemindModel;
import com.calnelor.cloudgame.socket.response.SocketRemainTimeModel;
import com.calnelor.cloudgame.socket.response.SocketRestartComputerModel;
import com.calnelor.cloudgame.socket.response.SocketStartGameModel;
import com.calnelor.cloudgame.socket.response.SocketSwitchClientModel;
import com.calnelor.cloudgame.socket.response.SocketSwitchGameModel;
import com.calnelor.cloudgame.socket.response.SocketUserStateModel;

import app.socket.ReceivedPacket;
import app.socket.SocketClient;
import app.util.UiLogger;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * Socket消息分发
 *
 */
public class MessageDispatcher {
    public static void dispatch(ReceivedPacket receivedPacket, SocketClient connection) {
        byte[] head = receivedPacket.getHeadBytes();
        // Frames without header bytes are skipped; the ID read below sits at offset 8, after the
        // 4-byte signature and the 4-byte length.
        if (head == null || head.length <= 0){
            return;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(head);
        // Little-endian, the same order in which Packet and PulsePacket write their headers.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        short msgID = byteBuffer.getShort(8);

        byte[] body = receivedPacket.getBodyBytes();
        // Decodes with the platform default charset, the same one TextPacket uses to encode.
        String json = new String(body);

        Log.e("SocketClient", "receive:"+msgID+":"+json);

        switch (msgID) {
            case 53:
                //token认证结果
                parseAndPost(body, SocketAuthModel.class);
                break;
            case 49:
                //排队详情回应
                parseAndPost(body, SocketQueueModel.class);
                break;
            // IDs 49 and 50 share SocketQueueModel, so subscribers cannot tell the reply from an
            // update by type alone.
            case 50:
                //排队信息更新
                parseAndPost(body, SocketQueueModel.class);
                break;
            case 38:
                //PC机器排队
                parseAndPost(body, SocketPCQueueModel.class);
                break;
            case 57:
                //PC机器排队更新
                parseAndPost(body, SocketPoolListModel.class);
                break;
            case 51:
                //游戏开始
                parseAndPost(body, SocketStartGameModel.class);
                break;
            case 52:
                //切换游戏
                parseAndPost(body, SocketSwitchGameModel.class);
                break;
            case 62:
                //游戏时长
                parseAndPost(body, SocketGameDurationModel.class);
                break;
            case 59:
                //充值提醒
                parseAndPost(body, SocketRechargerRemindModel.class);
                break;
            case 60:
                //剩余时长
                parseAndPost(body, SocketRemainTimeModel.class);
                break;
            case 39:
                //查询剩余时长
                GameRequests.sendRemainTimeQuery();
                break;
            case 36:
                //维护
                parseAndPost(body, SocketMaintainModel.class);
                break;
            case 61:
                //关机
                parseAndPost(body, SocketCloseModel.class);
                break;
            case 37:
                //重启
                parseAndPost(body, SocketRestartComputerModel.class);
                break;
            case 40:
                //切换平台占用信息
                parseAndPost(body, SocketSwitchClientModel.class);
                break;
            case 41:
                //用户状态更新
                parseAndPost(body, SocketUserStateModel.class);
                break;
            case 35:
                //计费变更
                parseAndPost(body, SocketChargerStatusModel.class);
                break;
            case 48:
                //列表
                parseAndPost(body, SocketGetPoolModel.class);
                break;
            case 63:
                //心跳包
                UiLogger.log(json);

                // Stops the sender that onConnected started after queuing the pulse with ID
                // 0x003F, which is this 63.
                connection.getSender().stop();
                break;
            default:
                break;
        }
    }

    /**
     * The model is posted under its runtime class, so subscribers receive it by model type; Gson
     * returns null for an empty body, and in that case nothing is posted.
     */
    private static <T> void parseAndPost(byte[] body, Class<T> clazz){
        String json = new String(body);
        Object model = new Gson().fromJson(json, clazz);
        if (model != null) {
            EventBus.getDefault().post(model);
        }
    }
}
