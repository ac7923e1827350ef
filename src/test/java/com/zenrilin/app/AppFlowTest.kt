/*
 * Drives the whole app through its Compose screens under Robolectric, with clicks, typing,
 * scrolling and back presses, and checks which texts show up. Each test except the registration
 * one signs in through the activity's view model and starts from the Home screen. All of them read
 * and change the shared in-memory Backend instance, which is seeded with hubs, games, matches,
 * offers and announcements. Links the app opens are read back from the activity's shadow, and
 * changes to the backend are undone at the end where later tests could see them.
 */
package com.zenrilin.app

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenrilin.app.data.Backend
import com.zenrilin.app.data.model.User
import com.zenrilin.app.ui.viewmodel.AppViewModel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The same object the running app is expected to use, so editing its maps here changes what
     * the screens load.
     */
    private val backend = Backend.instance

    /** Registers a new player holding [coins] in the backend and signs in, which shows Home. */
    private fun signIn(coins: Double = 0.0): User {
        // A random email on each call keeps register from returning null when the shared backend
        // already holds the address from an earlier test, which would make the !! below throw.
        val email = "${UUID.randomUUID()}@test.example"
        val user = backend.register("Zen", email, "pw")!!.copy(coins = coins)
        // The copy with the requested coins replaces the freshly registered player, so the login
        // below loads that balance.
        backend.users[user.id] = user
        // Signs in through the activity-scoped view model on the UI thread instead of filling in
        // the login form, then waits for the Home text.
        rule.runOnUiThread { ViewModelProvider(rule.activity)[AppViewModel::class.java].login(email, "pw") }
        rule.onNodeWithText("Game hubs").assertIsDisplayed()
        return user
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun scrollClick(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)

    private fun back() = rule.onNodeWithContentDescription("Back").performClick()

    private fun shown(text: String) = rule.onNodeWithText(text).assertIsDisplayed()

    /**
     * Pops the next activity the app started, checks that it was a view intent and returns its
     * data URI.
     */
    private fun startedUrl() = shadowOf(rule.activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }

    @Test
    fun registerTermsPrivacyAndLogin() {
        // The first click opens the registration form, and the second submits it empty to get the
        // missing-fields error.
        click("Register")
        click("Register")
        shown("Fill in username, email and password.")
        click("Terms & Conditions")
        back()
        click("Privacy Policy")
        shown("Privacy Policy")
        back()
        val email = "${UUID.randomUUID()}@test.example"
        type("Username", "Zen")
        type("Email", email)
        type("Password", "secret")
        click("Register")
        // The email and password are typed again because a successful registration is expected to
        // come back to the login form.
        type("Email", email)
        type("Password", "wrong")
        click("Login")
        shown("Wrong email or password.")
        // Replaces the wrong password that is still in the field instead of adding text after it.
        rule.onNodeWithText("Password").performTextReplacement("secret")
        click("Login")
        shown("Game hubs")
        shown("Profile")
    }

    @Test
    fun hubsGamesMatchesDetailAndResults() {
        signIn()
        click("Battle Royale")
        click("Sky Drop")
        shown("No live matches")
        back()
        click("Storm Royale")
        shown("Night Clash")
        click("Upcoming")
        click("Pro Cup")
        // These values come from the seeded upcoming match: an entry fee of 25 and 50 slots with
        // no players yet.
        shown("Entry fee: 25.00")
        shown("Slots left: 50")
        shown("Not joined")
        scrollClick("Add money")
        shown("Pay")
        back()
        back()
        click("Results")
        click("Winter Final")
        shown("#1 Raven")
        back()
        back()
        back()
        click("All games")
        click("Arena Duel")
        click("Results")
        shown("Duel Night")
    }

    @Test
    fun joinTheFreeMatch() {
        signIn()
        click("Battle Royale")
        click("Storm Royale")
        click("Upcoming")
        // The first Join in the Upcoming list belongs to the first seeded upcoming match, which
        // has an entry fee of 0, so the player's 0 coins are enough.
        rule.onAllNodesWithText("Join")[0].performClick()
        click("Confirm")
        shown("Enter your in-game name.")
        type("In-game name", "ZenX")
        click("Confirm")
        rule.onAllNodesWithText("Details")[0].performClick()
        shown("You joined this match")
        click("Join")
        type("In-game name", "ZenX")
        click("Confirm")
        shown("You already joined this match.")
    }

    @Test
    fun walletAddMoneyWithdrawAndHistory() {
        signIn(coins = 30.0)
        click("Carteira")
        shown("Balance")
        scrollClick("Add money")
        type("Amount", "50")
        click("Pay")
        shown("Payment not completed: nothing was added.")
        back()
        click("Withdraw")
        type("Amount", "40")
        type("Payout id", "pix-1")
        click("Request withdrawal")
        shown("Not enough coins.")
        rule.onNodeWithText("Amount").performTextReplacement("10")
        click("Request withdrawal")
        // After a 10 withdrawal from 30 coins the balance is 20.00, and the test expects it to
        // appear in two places on screen.
        assertEquals(2, rule.onAllNodesWithText("20.00").fetchSemanticsNodes().size)
        click("Transaction history")
        shown("withdrawal")
        shown("10.00 · pending")
    }

    @Test
    fun leaderboardOffersAndSupport() {
        signIn()
        click("Leaderboard")
        shown("#1 Kite")
        shown("Won 160.00")
        shown("#2 Raven")
        click("Offers")
        click("Double coins weekend")
        assertEquals("https://zenrilin.example/offers/double", startedUrl())
        click("Invite a friend")
        // This offer has an empty link, so clicking it is expected to start no activity.
        assertEquals(null, shadowOf(rule.activity).nextStartedActivity)
        rule.onNodeWithContentDescription("Canal, site e suporte").performClick()
        assertEquals(backend.supportUrl, startedUrl())
        // From here on Robolectric throws when a started intent matches no activity, and the
        // clicks below check that the app keeps showing the offers.
        shadowOf(rule.activity.application).checkActivities(true)
        click("Double coins weekend")
        rule.onNodeWithContentDescription("Canal, site e suporte").performClick()
        shown("Invite a friend")
    }

    @Test
    fun profileAnnouncementsAndAppDeveloper() {
        val user = signIn()
        click("Profile")
        shown("ID: ${user.userCode}")
        scrollClick("Announcements")
        // Compares vertical positions: the announcement the backend lists second must be drawn
        // above the one it lists first.
        val tops = listOf("Maintenance done", "Season 2 starts").map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(tops[0] < tops[1])
        back()
        scrollClick("App developer")
        shown("ZenriLin Studio")
        back()
        // With the developer card hidden, the click is expected to leave the profile showing. The
        // finally block restores the flag so later tests on the shared backend see the card again.
        backend.developerInfo = backend.developerInfo.copy(visible = false)
        try {
            scrollClick("App developer")
            rule.onNodeWithText("ID: ${user.userCode}").assertExists()
            rule.onNodeWithText("ZenriLin Studio").assertDoesNotExist()
        } finally {
            backend.developerInfo = backend.developerInfo.copy(visible = true)
        }
    }

    @Test
    fun resumeReloadsThePlayerFromTheBackend() {
        val user = signIn()
        backend.users[user.id] = user.copy(coins = 42.0)
        // Stopping at STARTED and then resuming again triggers the resume path, which must reload
        // the player with the 42 coins written into the backend just before.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        shown("42.00")
    }
}
