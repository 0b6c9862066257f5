/*
 * Pairs a list of AdvBean entries with an idx string.
 */
package com.fenvitia.tv.bean

data class AdvRes (val advs : List<AdvBean>, val idx: String)
