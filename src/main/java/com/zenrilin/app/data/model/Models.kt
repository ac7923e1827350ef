/*
 * Plain data records that the view model reads from its backend and the screens display; every
 * money amount, whether coins, fee, prize or transaction amount, is a Double.
 */
package com.zenrilin.app.data.model

data class User(
    val id: String,
    val username: String,
    val email: String,
    val userCode: String,
    val coins: Double = 0.0,
    val isVerified: Boolean = false,
)

data class Hub(val id: String, val name: String)

data class Game(val id: String, val hubId: String, val name: String)

data class MatchResult(val rank: Int, val player: String, val kills: Int, val prize: Double)

/** [status] is "live", "upcoming" or "completed"; [players] maps a user id to the in-game name it joined with. */
data class Match(
    val id: String,
    val gameId: String,
    val title: String,
    val status: String,
    val entryFee: Double,
    val prize: Double,
    val slots: Int,
    val startTime: String,
    val players: Map<String, String> = emptyMap(),
    val results: List<MatchResult> = emptyList(),
)

/**
 * type and status are free strings; the view model writes "match entry", "deposit" or "withdrawal"
 * with "completed" or "pending", and stores amount without a sign.
 */
data class Transaction(val userId: String, val type: String, val amount: Double, val status: String)

data class Offer(val title: String, val text: String, val url: String)

data class Announcement(val title: String, val text: String, val date: String)

/**
 * Starts empty and hidden until the view model loads it from the backend.
 */
data class DeveloperInfo(val name: String = "", val contact: String = "", val visible: Boolean = false)
