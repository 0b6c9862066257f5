package com.fenvitia.tv.bean

import java.io.Serializable

/**
 * Serializable, so it can be passed whole in a Bundle or Intent extra.
 */
data class UserInfoBean(
    val channel_id: Int,
    val check_vip: String,
    val expire_at: Int,
    val inviter_code: String,
    val is_default: Int,
    val itr_sec: String,
    val nickname: String,
    val phone: String,
    val sex: Int,
    val user_id: String,
    val user_index: Int,
    val user_type: Int,
    val vip_expire_at: Int,
    val vip_redeem: Int,
    val weixin: String
):Serializable
