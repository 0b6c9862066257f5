/*
 * Holds the list of game kinds, each a GameType with a check flag.
 */
package com.fenvitia.tv.bean

data class GameCategoryInfo ( val kinds: List<GameType>)
