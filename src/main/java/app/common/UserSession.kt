package app.common

import androidx.lifecycle.MutableLiveData
import app.cloud.net.WebSocketManager
import com.fenvitia.tv.bean.UserInfoBean

object UserSession {
    /**
     * Read from storage on every access, so it always reflects the latest saved "user_info".
     */
    val userInfo: UserInfoBean?
        get() = KvStorage.getParcelable("user_info",UserInfoBean::class.java)

    fun isLoggedIn(): Boolean {
        return userInfo != null
    }

     val loginState = MutableLiveData<Boolean>()

    fun logout() {
        KvStorage.remove("token")
        KvStorage.remove("user_info")
        // Logout posts true to loginState, so observers must treat true as a change in login
        // state.
        loginState.value = true
        WebSocketManager.release()
    }

    fun saveUserInfo(data: UserInfoBean) {
        // The token is also stored under its own key, so logout has to remove both keys.
        saveToken(data.token)
        KvStorage.put("user_info", data)
    }

    fun saveToken(data: String) {
        KvStorage.put("token", data)
    }
}
