/*
 * Carries two flags, is_free and popup, with value-based equality and copy.
 */
package com.fenvitia.tv.bean

data class CancelDispatcherRes(val is_free: Boolean, val popup: Boolean)
