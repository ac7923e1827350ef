/*
 * Tests the view model's rules directly against a fresh Backend for each test, with no UI. Each
 * test checks the error strings the methods return, or null on success, together with the state
 * flows for the user, matches, transactions and leaderboard that follow. Helper-created players
 * get their coins by rewriting the backend record before login, and extra matches are put into the
 * backend's map before the view model reads it.
 */
package com.zenrilin.app

import com.zenrilin.app.data.Backend
import com.zenrilin.app.data.model.Match
import com.zenrilin.app.data.model.MatchResult
import com.zenrilin.app.ui.viewmodel.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AppViewModelTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets its own seeded backend
     * and the fixed email below never collides.
     */
    private val backend = Backend()

    /** A view model signed in as a new player holding [coins]. */
    private fun signedIn(coins: Double = 0.0): AppViewModel {
        val user = backend.register("Zen", "zen@test.example", "pw")!!
        backend.users[user.id] = user.copy(coins = coins)
        return AppViewModel(backend).also { it.login("zen@test.example", "pw") }
    }

    @Test
    fun registerAndLoginRules() {
        val vm = AppViewModel(backend)
        assertEquals("Fill in username, email and password.", vm.register("Zen", " ", "pw"))
        assertNull(vm.register("Zen", "zen@test.example", "pw"))
        assertEquals("An account with this email already exists.", vm.register("Other", "zen@test.example", "x"))
        assertEquals("Enter your email and password.", vm.login("zen@test.example", ""))
        assertEquals("Wrong email or password.", vm.login("zen@test.example", "x"))
        assertNull(vm.user.value)
        assertNull(vm.login("zen@test.example", "pw"))
        assertEquals("Zen", vm.user.value?.username)
    }

    @Test
    fun joinRules() {
        // A copy of a free match with one slot already taken, used only to reach the full-match
        // error.
        backend.matches["full"] = backend.matches.getValue("m2").copy(id = "full", slots = 1, players = mapOf("p9" to "X"))
        val vm = signedIn(coins = 30.0)
        assertEquals("Enter your in-game name.", vm.join("m3", " "))
        assertEquals("This match is not open for joining.", vm.join("m1", "Zed"))
        assertEquals("This match is full.", vm.join("full", "Zed"))
        assertNull(vm.join("m3", "Zed"))
        // 30 coins minus the 25 entry fee of m3 leaves 5.
        assertEquals(5.0, vm.user.value!!.coins, 0.0)
        assertEquals("Zed", vm.matches.value.first { it.id == "m3" }.players[vm.user.value!!.id])
        assertEquals("match entry", vm.transactions.value.single().type)
        assertEquals("You already joined this match.", vm.join("m3", "Zed"))
        backend.matches["m6"] = backend.matches.getValue("m3").copy(id = "m6", players = emptyMap())
        // m6 copies m3's fee of 25 with no players, so the join fails only because 5 coins are
        // less than 25.
        assertEquals(AppViewModel.NOT_ENOUGH_COINS, vm.join("m6", "Zed"))
    }

    @Test
    fun addMoneyIsCreditedOnlyWhenPaid() {
        val unpaid = signedIn()
        // Blank and negative amounts are both rejected before any payment is tried.
        assertEquals("Enter an amount above zero.", unpaid.addMoney(""))
        assertEquals("Enter an amount above zero.", unpaid.addMoney("-5"))
        assertEquals("Payment not completed: nothing was added.", unpaid.addMoney("50"))
        assertEquals(0.0, unpaid.user.value!!.coins, 0.0)
        // The lambda is passed as a payment gateway that always reports success. It signs in as
        // the same player, who still has 0 coins after the unpaid attempt.
        val paid = AppViewModel(backend) { _, _ -> true }.also { it.login("zen@test.example", "pw") }
        assertNull(paid.addMoney("50"))
        assertEquals(50.0, paid.user.value!!.coins, 0.0)
        assertEquals("deposit" to "completed", paid.transactions.value.single().let { it.type to it.status })
    }

    @Test
    fun withdrawRules() {
        val vm = signedIn(coins = 20.0)
        assertEquals("Enter an amount and a payout id.", vm.withdraw("5", ""))
        assertEquals("Enter an amount above zero.", vm.withdraw("0", "pay-1"))
        assertEquals(AppViewModel.NOT_ENOUGH_COINS, vm.withdraw("25", "pay-1"))
        assertNull(vm.withdraw("5", "pay-1"))
        assertNull(vm.withdraw("10", "pay-1"))
        assertEquals(5.0, vm.user.value!!.coins, 0.0)
        // Starting at 20, the 5 and 10 withdrawals leave 5. The list is newest first, so the 10
        // comes before the 5.
        assertEquals(listOf(10.0, 5.0), vm.transactions.value.map { it.amount })
        assertEquals("pending", vm.transactions.value.first().status)
    }

    @Test
    fun leaderboardSumsPrizesOfCompletedMatchesOnly() {
        backend.matches["m7"] = Match("m7", "g1", "Live", "live", 0.0, 0.0, 2, "", results = listOf(MatchResult(1, "Moss", 1, 999.0)))
        val vm = AppViewModel(backend)
        // Only completed matches count: 160 is 60 from m4 plus 100 from m5, and the 999 prize of
        // the live m7 is ignored.
        assertEquals(listOf("Kite" to 160.0, "Raven" to 120.0, "Moss" to 20.0), vm.leaderboard.value)
    }

    @Test
    fun matchesAreSelectedByGameAndStatus() {
        val vm = AppViewModel(backend)
        assertEquals(listOf("m2", "m3"), vm.matchesOf("g1", "upcoming").map { it.id })
        // "all" matches any game, and the order follows the insertion order of the backend's match
        // map.
        assertEquals(listOf("m4", "m5"), vm.matchesOf("all", "completed").map { it.id })
        assertEquals(emptyList<Match>(), vm.matchesOf("g2", "live"))
    }
}
