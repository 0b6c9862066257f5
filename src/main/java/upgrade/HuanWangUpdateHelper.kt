/*
 * Connects to an app-store upgrade service through a bound-service interface to check for updates
 * of this app and start them. init stores the context and a ready callback, then binds. When the
 * connection arrives, the callback is posted to the main thread. checkUpgrade and startUpgrade
 * only act once the connection exists, since both first test isServiceBound. checkUpgrade moves
 * the remote call to the IO dispatcher and converts its answer to a VersionRes, and unbind
 * releases the connection and clears the service reference.
 */
package upgrade

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.huan.appstore.third.IThirdUpgradeService
import com.fenvitia.tv.bean.VersionRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.log.LogUtil

class HuanWangUpdateHelper {

    private var upgradeService: IThirdUpgradeService? = null
    private var context: Context? = null
    /**
     * Set by init and invoked on every successful connection.
     */
    private var callback: (() -> Unit)? = null

    private val packageName = "cn.lingwoyun.tv"
    private val handler = Handler(Looper.getMainLooper())

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            LogUtil.logInfo("onServiceConnected")
            try {
                upgradeService = IThirdUpgradeService.Stub.asInterface(iBinder)
                // Posted so the callback runs on the main thread, whatever thread delivers the
                // connection.
                handler.post {
                    callback?.invoke()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // upgradeService is not cleared here; isServiceBound detects the loss through
        // isBinderAlive.
        override fun onServiceDisconnected(componentName: ComponentName) {
            LogUtil.logInfo("onServiceDisconnected")
        }
    }

    fun init(context: Context, callback: (() -> Unit)?) {
        this.context = context
        this.callback = callback
        bind()
    }

    fun isServiceBound(): Boolean {
        // Needs both a reference and a live binder; a dead binder counts as unbound, so bind can
        // connect again.
        return upgradeService != null && upgradeService?.asBinder()?.isBinderAlive == true
    }

    /**
     * Does nothing before init because context is still null; the result arrives later through
     * connection.
     */
    fun bind() {
        if (isServiceBound()) {
            return
        }
        val intent = Intent("com.huan.appstore.third.ThirdUpgradeService").apply {
            setPackage("com.tcl.appmarket2")
        }
        // Binding is asynchronous, so the service cannot be used yet when this returns.
        context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        LogUtil.logInfo("startService")
    }

    fun unbind() {
        if (!isServiceBound()) {
            return
        }
        context?.unbindService(connection)
        upgradeService = null
    }

    suspend fun checkUpgrade(): VersionRes? {
        return if (isServiceBound()) {
            // The blocking remote call runs on the IO dispatcher, off the caller's thread.
            val info = withContext(Dispatchers.IO) {
                upgradeService!!.checkUpgrade("cn.lingwoyun.tv", packageName)
            }
            LogUtil.logInfo("checkUpgrade  " + info?.toString())
            if (info == null) {
                return null
            } else {
                // Wraps the change log as a one-element list; the first argument and the false
                // flag are the same for every result.
                VersionRes(1, mutableListOf(info.changeLog), info.versionName, false)
            }

        } else return null
    }

    /**
     * Does nothing when not bound; remote failures are printed and not rethrown.
     */
    fun startUpgrade() {
        try {
            if (isServiceBound()) {
                upgradeService!!.startUpgrade("cn.lingwoyun.tv", packageName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
