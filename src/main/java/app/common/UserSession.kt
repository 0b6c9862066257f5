/*
 * Keeps the login state in KvStorage and Prefs: a user counts as logged in while a user_info
 * record is stored.
 */
package app.common

import androidx.lifecycle.MutableLiveData
import app.cloud.net.WebSocketManager
import app.util.Prefs
import com.calnelor.cloudgame.application.CloudGameApplication
import com.fenvitia.tv.bean.UserInfoBean

object UserSession {
    /**
     * Read from storage on every access, so it reflects the latest save or logout.
     */
    val userInfo: UserInfoBean?
        get() = KvStorage.getParcelable("user_info",UserInfoBean::class.java)

    fun isLoggedIn(): Boolean {
        return userInfo != null
    }

     val loginState = MutableLiveData<Boolean>()

    /**
     * This assigns loginState.value directly, so it must run on the main thread.
     */
    fun logout() {
        KvStorage.remove("token")
        KvStorage.remove("user_info")
        Prefs.putLong(CloudGameApplication.getApplication(), "user_id", 0L)
        loginState.value = true
        WebSocketManager.release()
    }

    fun saveUserInfo(data: UserInfoBean) {
        // The token is stored under its own key as well as inside the saved user record.
        saveToken(data.token)
        KvStorage.put("user_info", data)
        // The play screen reads the user's id from Prefs.
        Prefs.putLong(CloudGameApplication.getApplication(), "user_id", data.id.toLong())
    }

    fun saveToken(data: String) {
        KvStorage.put("token", data)
    }
}
