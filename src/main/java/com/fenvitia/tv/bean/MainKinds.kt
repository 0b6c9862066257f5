/*
 * Wraps the Mainkind entries that arrive together in one response.
 */
package com.fenvitia.tv.bean

data class MainKinds(
    val kinds: List<Mainkind>
)
