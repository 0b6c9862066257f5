/*
 * Pairs two boolean flags, is_free and popup, in one value.
 */
package com.fenvitia.tv.bean

data class DisConnectRes(val is_free: Boolean, val popup: Boolean)
