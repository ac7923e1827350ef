// Stand-in for the app's hosted backend, which can't be reached here: its sign-in service (accounts by email and
// password), its database (players, hubs, games, matches, transactions, offers, announcements, developer info,
// support link) kept in memory and seeded with a few of each, and its payment gateway, which never takes a payment.
package com.zenrilin.app.data

import com.zenrilin.app.data.model.Announcement
import com.zenrilin.app.data.model.DeveloperInfo
import com.zenrilin.app.data.model.Game
import com.zenrilin.app.data.model.Hub
import com.zenrilin.app.data.model.Match
import com.zenrilin.app.data.model.MatchResult
import com.zenrilin.app.data.model.Offer
import com.zenrilin.app.data.model.Transaction
import com.zenrilin.app.data.model.User

class Backend {
    private val accounts = mutableMapOf<String, Pair<String, String>>() // email to (password, user id)
    val users = mutableMapOf<String, User>()
    val hubs = mutableListOf(Hub("h1", "Battle Royale"), Hub("h2", "Arena"))
    val games = mutableListOf(Game("g1", "h1", "Storm Royale"), Game("g2", "h1", "Sky Drop"), Game("g3", "h2", "Arena Duel"))
    val matches = linkedMapOf(
        "m1" to Match("m1", "g1", "Night Clash", "live", 10.0, 100.0, 20, "2026-12-18 20:00", mapOf("p1" to "Raven")),
        "m2" to Match("m2", "g1", "Free Friday", "upcoming", 0.0, 50.0, 100, "2026-12-19 18:00"),
        "m3" to Match("m3", "g1", "Pro Cup", "upcoming", 25.0, 500.0, 50, "2026-12-20 18:00"),
        "m4" to Match(
            "m4", "g1", "Winter Final", "completed", 5.0, 200.0, 20, "2026-12-10 18:00",
            results = listOf(MatchResult(2, "Kite", 6, 60.0), MatchResult(1, "Raven", 9, 120.0), MatchResult(3, "Moss", 2, 20.0)),
        ),
        "m5" to Match(
            "m5", "g3", "Duel Night", "completed", 5.0, 100.0, 2, "2026-12-12 18:00",
            results = listOf(MatchResult(1, "Kite", 4, 100.0)),
        ),
    )
    val transactions = mutableListOf<Transaction>()
    val offers = mutableListOf(
        Offer("Double coins weekend", "Deposits this weekend count twice.", "https://zenrilin.example/offers/double"),
        Offer("Invite a friend", "Ask us in support about invites.", ""),
    )
    val announcements = mutableListOf(
        Announcement("Season 2 starts", "New hubs and bigger prizes.", "2026-12-01"),
        Announcement("Maintenance done", "Payouts are back to normal.", "2026-12-15"),
    )
    var developerInfo = DeveloperInfo("ZenriLin Studio", "dev@zenrilin.example", visible = true)
    var supportUrl = "https://zenrilin.example/support"

    /** The new account, or null when the email already has one. */
    fun register(username: String, email: String, password: String): User? {
        if (email in accounts) return null
        val n = users.size + 1
        val user = User("u$n", username, email, "ZL${1000 + n}")
        accounts[email] = password to user.id
        users[user.id] = user
        return user
    }

    fun signIn(email: String, password: String): User? =
        accounts[email]?.takeIf { it.first == password }?.let { users[it.second] }

    companion object {
        val instance = Backend()
    }
}

/** Takes a payment of [amount] coins from the player; true once it is paid. */
fun interface PaymentGateway {
    fun pay(userId: String, amount: Double): Boolean
}

/** No payment provider is reachable here, so nothing is ever paid. */
object UnpaidGateway : PaymentGateway {
    override fun pay(userId: String, amount: Double) = false
}
