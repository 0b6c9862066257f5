package app.pay2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fenvitia.tv.bean.CycleCardRes
import com.fenvitia.tv.databinding.ItemPayBinding
import com.fenvitia.tv.view.Banner

/**
 * One page of the recharge banner: a cycle card (item_pay) with room for its order QR code.
 */
class CardItemHolder : Banner.PageHolder<CycleCardRes> {
    private lateinit var binding: ItemPayBinding

    override fun createView(context: Context): View {
        binding = ItemPayBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun updateUI(context: Context, position: Int, data: CycleCardRes) {
        binding.tvName.text = data.title
        binding.tvMoney.text = data.price_desc
        binding.tvTime.text = "${data.valid_days} days"
        binding.tvDesc.text = data.original_price_desc
    }
}
