/*
 * Full-screen loading spinner bound to one activity.
 */
package core.tv.app.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * Spinner shown over [activity] while a page or request loads; App keeps one for the activity in front.
 */
class LoadingDialog(val activity: Activity) : Dialog(activity) {
    init {
        // Not cancelable, so back cannot dismiss it, and the transparent window shows only the
        // spinner.
        setContentView(ProgressBar(activity))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
