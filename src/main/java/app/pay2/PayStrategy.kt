package app.pay2

import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.PayApi
import com.fenvitia.tv.bean.CycleCardRes
import com.fenvitia.tv.bean.QrCodeForPayReq
import com.fenvitia.tv.bean.QrCodeForPayRes

/**
 * How a purchase is ordered: the order names the goods and this strategy's pay type, and its QR
 * code goes to the callback.
 */
interface PayStrategy {
    fun getPayType(): Int

    fun isLoginRequired(): Boolean

    fun createOrder(card: CycleCardRes, callback: (QrCodeForPayRes) -> Unit) {
        RetrofitClient.createService(PayApi::class.java)
            .createOrder(QrCodeForPayReq(goods_id = card.id, type = getPayType(), pay_type = 0))
            .enqueue(object : HttpCallback<QrCodeForPayRes>() {
                override fun handleResult(value: QrCodeForPayRes?) {
                    value?.let(callback)
                }
            })
    }

    class PayStrategyFactory {
        fun create(): PayStrategy = CycleCardPayer()
    }
}
