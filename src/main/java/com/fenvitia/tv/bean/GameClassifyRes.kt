/*
 * Wraps a list of KindRes entries, and that list itself may be null.
 */
package com.fenvitia.tv.bean

data class GameClassifyRes(val kinds: List<KindRes>?)
