/*
 * Starts a cloud game play screen by packing the host's connection details into a play config and
 * opening the chosen play activity.
 */
package app.common

import android.app.Activity
import android.content.Intent
import com.fenvitia.tv.ui.game.TvGamePlayActivity
import com.calnelor.cloudgame.bean.CloudPcInfo
import com.calnelor.cloudgame.bean.GamePlayConfigBean
import com.calnelor.cloudgame.gameplay.GamePlayActivity
import com.google.gson.Gson

object CloudGameLauncher {
    fun launchGamePlay(activity: Activity, ip: String, port: String, token: String,isGamePlayActivity:Boolean) {
        // The connection info is serialized to JSON with Gson and travels inside the config bean.
        val cpi = CloudPcInfo(ip, port, token, "tcp")
        val gameconfig = GamePlayConfigBean.create(Gson().toJson(cpi), true, 1, 0, 1, false, 5, false, "")
        val intent = Intent(activity,if (isGamePlayActivity) GamePlayActivity::class.java else TvGamePlayActivity::class.java)
        intent.putExtra("game_play_config", gameconfig)
        // The result comes back to the caller's onActivityResult under request code 10.
        activity.startActivityForResult(intent, 10)
    }
}
