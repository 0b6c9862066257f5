/*
 * Wraps a list of Area values; equality compares the lists element by element.
 */
package com.fenvitia.tv.bean

data class Areas(val list: List<Area>)
