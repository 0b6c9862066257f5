/*
 * Carries a version string; as a plain class, it has no data-class equality.
 */
package com.fenvitia.tv.bean

class VersionReq(
    val version: String
)
