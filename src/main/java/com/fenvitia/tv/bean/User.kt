/*
 * Holds a user's coin count as its only field.
 */
package com.fenvitia.tv.bean

data class User(
    val coin: Int
)
