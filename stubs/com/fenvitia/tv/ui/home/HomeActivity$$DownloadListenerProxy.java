// Stands in for the class that Aria's annotation processor (me.laoyuyu.aria:compiler, not served) writes for HomeActivity's
// @Download methods: Aria.download(activity).register() finds it by name and hands the download task's events on to them.
package com.fenvitia.tv.ui.home;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class HomeActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private HomeActivity obj;

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onDownloadComplete(task);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (HomeActivity) obj;
    }
}
