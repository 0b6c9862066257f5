/*
 * Wraps a single color string in a data class.
 */
package com.fenvitia.tv.bean

data class ExtendBean(val color: String)
