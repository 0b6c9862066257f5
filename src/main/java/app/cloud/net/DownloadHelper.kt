/*
 * Queues Aria downloads into a "download" folder in the external cache, each named after its URL's
 * last path segment.
 */
package app.cloud.net

import app.net.config.ServerOverride
import com.arialyy.aria.core.Aria
import com.calnelor.cloudgame.application.CloudGameApplication
import java.io.File

object DownloadHelper {

    fun download(httpUrl: String) {
        // The request goes to the rewritten server address, but the file name comes from the
        // unrewritten URL.
        Aria.download(CloudGameApplication.getApplication()).load(ServerOverride.rewrite(httpUrl))
            .setFilePath(getDownloadFile(httpUrl).path).create()
    }

    fun getDownloadFile(url: String): File {
        val parent = File(CloudGameApplication.getApplication().externalCacheDir, "download")
        if (!parent.exists()) {
            parent.mkdir()
        }
        return File(parent, getFileName(url))
    }

    fun getFileName(url: String): String {
        return url.substring(
            url.lastIndexOf("/") + 1,
            url.length
        )
    }
}
