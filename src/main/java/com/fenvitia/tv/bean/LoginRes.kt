/*
 * Login response holding a code, the user's UserInfoBean and a tos integer.
 */
package com.fenvitia.tv.bean

data class LoginRes (
    val code: Int,
    val data: UserInfoBean,
    val tos: Int
)
