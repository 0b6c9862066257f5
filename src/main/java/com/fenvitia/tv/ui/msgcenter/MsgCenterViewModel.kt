/*
 * Loads the paged message list and single message details through a Retrofit service, and
 * publishes both through LiveData for the activity. The loading flag allows only one list request
 * at a time. page advances only when a response is handled.
 */
package com.fenvitia.tv.ui.msgcenter

import androidx.lifecycle.MutableLiveData
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.MsgApi
import com.fenvitia.tv.App
import com.fenvitia.tv.bean.HttpListResBean
import com.fenvitia.tv.bean.MsgRes
import com.fenvitia.tv.bean.PushInfoRes
import com.calnelor.common.base.BaseActivityViewModel

class MsgCenterViewModel :
    BaseActivityViewModel() {

    private val repository: MsgApi = RetrofitClient.createService(MsgApi::class.java)

    val messages = MutableLiveData<MutableList<MsgRes>>(ArrayList())
    val hasMore = MutableLiveData<Boolean>()
    val pushInfo = MutableLiveData<PushInfoRes?>()

    private var page: Int = 0
    private var loading = false

    fun loadPushInfo(id: Int) {
        App.instance.dialog?.show()
        repository.getMsgDetail(id).enqueue(object : HttpCallback<PushInfoRes>() {
            override fun handleResult(bean: PushInfoRes?) {
                pushInfo.value = bean
            }

            override fun onComplete() {
                super.onComplete()
                App.instance.dialog?.dismiss()
            }
        })
    }

    /**
     * A reset starts again at page 1 with an emptied list and hasMore set to true. Any call is
     * ignored while a request runs or once hasMore is false.
     */
    fun loadMessages(reset: Boolean) {
        if (reset) {
            page = 1
            messages.value?.clear()
            hasMore.value = true
        }
        if (loading) return
        if (hasMore.value != true) return

        loading = true

        repository.getMsgList(page).enqueue(object : HttpCallback<HttpListResBean<MsgRes>>() {
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
            }

            override fun handleResult(bean: HttpListResBean<MsgRes>?) {
                // Pages count as 20 items. With a total of 45, page 2 gives 45 > 40, which is
                // true, and page 3 gives 45 > 60, which is false. A null bean counts as a total of
                // 0.
                hasMore.value = (bean?.total ?: 0 > (page * 20))
                page += 1

                messages.value?.addAll(bean?.list ?: ArrayList())
                // Reassigning the same list notifies observers, which addAll alone does not do.
                messages.value = messages.value
            }

            override fun onComplete() {
                super.onComplete()

                loading = false
            }
        })
    }
}
