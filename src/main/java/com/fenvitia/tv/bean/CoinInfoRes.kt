/*
 * Describes one purchasable coin package with its prices, store product ids and selection state,
 * and overrides the generated equality, hashing and toString so the price_desc array is compared
 * and printed by content.
 */
package com.fenvitia.tv.bean

/**
 * Generated data-class equality would compare price_desc by reference, so packages with equal
 * description arrays would differ.
 */
data class CoinInfoRes(
    val id: Int,
    val price: Int,
    val original_price: Int,
    val amount: Int,
    val corner_label: String,
    val is_first_pay: Boolean,
    val is_default: Boolean,
    val original_price_desc: String,
    val price_desc: Array<String>,
    var ios_product_id: String,
    var google_product_id: String,
    val client: Int,
    var productDetail: Any?,
    var isCheck: Boolean
) {
    // productDetail is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as CoinInfoRes

        if (id != other.id) return false
        if (price != other.price) return false
        if (original_price != other.original_price) return false
        if (amount != other.amount) return false
        if (corner_label != other.corner_label) return false
        if (is_first_pay != other.is_first_pay) return false
        // isCheck takes part, so the same package selected and unselected compares unequal.
        if (isCheck != other.isCheck) return false
        if (is_default != other.is_default) return false
        if (original_price_desc != other.original_price_desc) return false
        // contentEquals compares the arrays element by element instead of by identity.
        if (!price_desc.contentEquals(other.price_desc)) return false
        if (ios_product_id != other.ios_product_id) return false
        if (google_product_id != other.google_product_id) return false
        return client == other.client
    }

    override fun hashCode(): Int {
        // Folds each field with the 31 multiplier; for id 1 and price 2 the first step gives 31 *
        // 1 + 2 = 33, and Int overflow simply wraps.
        var result = id
        result = 31 * result + price
        result = 31 * result + original_price
        result = 31 * result + amount
        result = 31 * result + corner_label.hashCode()
        result = 31 * result + is_first_pay.hashCode()
        // Reassigning isCheck or either product id changes this hash.
        result = 31 * result + isCheck.hashCode()
        result = 31 * result + is_default.hashCode()
        result = 31 * result + original_price_desc.hashCode()
        // contentHashCode keeps hashing consistent with the contentEquals check in equals.
        result = 31 * result + price_desc.contentHashCode()
        result = 31 * result + ios_product_id.hashCode()
        result = 31 * result + google_product_id.hashCode()
        result = 31 * result + client
        return result
    }

    /**
     * Unlike equals and hashCode, this prints productDetail, and shows the array contents via
     * contentToString.
     */
    override fun toString(): String {
        return "CoinInfo(id=$id, price=$price, original_price=$original_price, amount=$amount, " +
                "corner_label='$corner_label', is_first_pay=$is_first_pay, is_default=$is_default, " +
                "original_price_desc='$original_price_desc', price_desc=${price_desc.contentToString()}, " +
                "ios_product_id='$ios_product_id', google_product_id='$google_product_id', client=$client, " +
                "productDetail=$productDetail, isCheck=$isCheck)"
    }
}
