/*
 * Holds all app state in private MutableStateFlows and exposes read-only views for the screens to
 * collect. refresh rebuilds every flow from the backend; it runs in init and, from the root, on
 * each resume. Each action checks its input and the signed-in user, then writes the change to the
 * backend. Through record, the action then refreshes, so every screen sees the new balance and
 * lists.
 */
package com.zenrilin.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.zenrilin.app.data.Backend
import com.zenrilin.app.data.PaymentGateway
import com.zenrilin.app.data.UnpaidGateway
import com.zenrilin.app.data.model.Announcement
import com.zenrilin.app.data.model.DeveloperInfo
import com.zenrilin.app.data.model.Game
import com.zenrilin.app.data.model.Hub
import com.zenrilin.app.data.model.Match
import com.zenrilin.app.data.model.Offer
import com.zenrilin.app.data.model.Transaction
import com.zenrilin.app.data.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs

/** The app's state and rules; each action answers null when it went through, else the message to show. */
class AppViewModel(
    private val backend: Backend = Backend.instance,
    private val payments: PaymentGateway = UnpaidGateway,
) : ViewModel() {
    private val _user = MutableStateFlow<User?>(null)
    private val _hubs = MutableStateFlow(emptyList<Hub>())
    private val _games = MutableStateFlow(emptyList<Game>())
    private val _matches = MutableStateFlow(emptyList<Match>())
    private val _transactions = MutableStateFlow(emptyList<Transaction>())
    private val _leaderboard = MutableStateFlow(emptyList<Pair<String, Double>>())
    private val _offers = MutableStateFlow(emptyList<Offer>())
    private val _announcements = MutableStateFlow(emptyList<Announcement>())
    private val _developerInfo = MutableStateFlow(DeveloperInfo())
    val user = _user.asStateFlow()
    val hubs = _hubs.asStateFlow()
    val games = _games.asStateFlow()
    val matches = _matches.asStateFlow()
    val transactions = _transactions.asStateFlow()
    val leaderboard = _leaderboard.asStateFlow()
    val offers = _offers.asStateFlow()
    val announcements = _announcements.asStateFlow()
    val developerInfo = _developerInfo.asStateFlow()
    /**
     * Read from the backend each time it is asked for, not copied into a flow.
     */
    val supportUrl get() = backend.supportUrl

    init {
        refresh()
    }

    /** Reloads the signed-in player's data from the backend. */
    fun refresh() {
        // Re-reads the user by id from the backend, so a changed balance shows; a user missing
        // there becomes null, which returns the app to Login.
        val user = signedIn()
        _user.value = user
        _hubs.value = backend.hubs.toList()
        _games.value = backend.games.toList()
        _matches.value = backend.matches.values.toList()
        // Only this user's transactions, reversed so the last appended comes first; with no user,
        // no transaction matches.
        _transactions.value = backend.transactions.filter { it.userId == user?.id }.asReversed()
        // Sums prizes per player name over completed matches, highest first: A winning 50 and 30
        // in two matches and B winning 60 gives A 80.0, then B 60.0.
        _leaderboard.value = _matches.value.filter { it.status == "completed" }.flatMap { it.results }
            .groupBy { it.player }.map { (player, won) -> player to won.sumOf { it.prize } }
            .sortedByDescending { it.second }
        _offers.value = backend.offers.toList()
        // Sorted descending by comparing the date strings as text.
        _announcements.value = backend.announcements.sortedByDescending { it.date }
        loadDeveloperInfo()
    }

    fun loadDeveloperInfo() {
        _developerInfo.value = backend.developerInfo
    }

    /** The matches of [gameId] ("all": every game) in [status]. */
    fun matchesOf(gameId: String, status: String, all: List<Match> = matches.value) =
        all.filter { (gameId == "all" || it.gameId == gameId) && it.status == status }

    fun register(username: String, email: String, password: String): String? = when {
        username.isBlank() || email.isBlank() || password.isBlank() -> "Fill in username, email and password."
        // A null from the backend is reported as a duplicate email; name and email are trimmed but
        // the password is passed as typed.
        backend.register(username.trim(), email.trim(), password) == null -> "An account with this email already exists."
        else -> null
    }

    fun login(email: String, password: String): String? {
        if (email.isBlank() || password.isBlank()) return "Enter your email and password."
        // The elvis returns the error before anything is stored, so a failed sign-in leaves the
        // current user unchanged.
        _user.value = backend.signIn(email.trim(), password) ?: return "Wrong email or password."
        // refresh then re-reads this user by id and loads the lists for them.
        refresh()
        return null
    }

    fun join(matchId: String, inGameName: String): String? {
        val user = signedIn() ?: return SIGN_IN
        val match = backend.matches[matchId] ?: return "Match not found."
        // Checks run in this order and only the first failure is reported; a blank name is
        // reported before a closed or full match.
        when {
            inGameName.isBlank() -> return "Enter your in-game name."
            match.status != "upcoming" -> return "This match is not open for joining."
            user.id in match.players -> return "You already joined this match."
            // A match is full once joined players reach the slot count: with 10 slots and 10
            // players, an 11th is refused.
            match.players.size >= match.slots -> return "This match is full."
            user.coins < match.entryFee -> return NOT_ENOUGH_COINS
        }
        // The player's entry goes into the match before the fee is taken, and both are written
        // straight into the backend's stores.
        backend.matches[matchId] = match.copy(players = match.players + (user.id to inGameName.trim()))
        record(user, -match.entryFee, "match entry", "completed")
        return null
    }

    fun addMoney(amountText: String): String? {
        val user = signedIn() ?: return SIGN_IN
        val amount = positive(amountText) ?: return "Enter an amount above zero."
        // Coins are added only after the gateway reports true for this amount.
        if (!payments.pay(user.id, amount)) return "Payment not completed: nothing was added."
        record(user, amount, "deposit", "completed")
        return null
    }

    fun withdraw(amountText: String, payoutId: String): String? {
        val user = signedIn() ?: return SIGN_IN
        // The blank check comes first, so a blank amount gets this message rather than the amount
        // message.
        if (amountText.isBlank() || payoutId.isBlank()) return "Enter an amount and a payout id."
        val amount = positive(amountText) ?: return "Enter an amount above zero."
        if (amount > user.coins) return NOT_ENOUGH_COINS
        // Coins leave the balance at once, while the transaction is kept as pending.
        record(user, -amount, "withdrawal", "pending")
        return null
    }

    /**
     * Returns the backend's current copy of the user rather than the one held in the flow, so
     * checks use the latest balance.
     */
    private fun signedIn() = _user.value?.let { backend.users[it.id] }

    /**
     * Parses the trimmed text and keeps only finite values above zero: " 12.5 " gives 12.5, while
     * "0", "-3", "NaN" and "Infinity" give null.
     */
    private fun positive(text: String) = text.trim().toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() }

    /** Moves [change] coins in or out of the player's wallet and keeps the transaction. */
    private fun record(user: User, change: Double, type: String, status: String) {
        // With 100 coins and a 25 fee, the backend stores 75 and the transaction keeps 25, since
        // the amount is stored without its sign.
        backend.users[user.id] = user.copy(coins = user.coins + change)
        backend.transactions += Transaction(user.id, type, abs(change), status)
        // Refreshing here updates every flow, the balance included, before the action returns.
        refresh()
    }

    companion object {
        const val SIGN_IN = "Sign in first."
        const val NOT_ENOUGH_COINS = "Not enough coins."
    }
}
