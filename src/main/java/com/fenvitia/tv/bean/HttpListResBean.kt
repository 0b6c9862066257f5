/*
 * Wraps a paged list response; list may be null, so callers must handle its absence.
 */
package com.fenvitia.tv.bean

data class HttpListResBean<T>(
    var total: Int,
    var page: Int,
    var page_size: String,
    var list: List<T>?,
)
