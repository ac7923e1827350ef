/*
 * Builds the app's whole screen tree around one AppViewModel and one NavController, and hands both
 * to every destination so all screens read and change the same state. The NavHost starts at Login
 * while the view model has no user and at Home once it has one. The five-tab bottom bar appears
 * only for a signed-in user. Each time the lifecycle owner resumes, the view model reloads from
 * its backend. Destinations either call a screen directly or go through a destination object built
 * from the view model and the controller.
 */
package com.zenrilin.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.HomeScreen
import com.zenrilin.app.ui.screens.InfoScreen
import com.zenrilin.app.ui.screens.JoinMatchScreen
import com.zenrilin.app.ui.screens.ProfileScreen
import com.zenrilin.app.ui.theme.ZenriLinTheme
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Pushes the join page for one match; id "m7" gives the route "join_match/m7", and the JoinMatch
 * destination reads that id back as "matchId".
 */
fun NavHostController.navigateToJoin(matchId: String) = navigate(Screen.JoinMatch.createRoute(matchId))

/** Switches to a bottom bar tab, saving the state of the stack above home. */
private fun NavHostController.openTab(route: String) = navigate(route) {
    // Pops back to Home, keeping Home itself, and saves the popped entries' state, so switching
    // tabs never piles one tab on top of another.
    popUpTo(Screen.Home.route) { saveState = true }
    // Reselecting the tab that is already on top does not push a second copy of it.
    launchSingleTop = true
}

/**
 * Bottom bar order, label and icon of each tab; both the click and the selected check use the
 * screen's route.
 */
private val tabs = listOf(
    Triple(Screen.Home, "Home", Icons.Filled.Home),
    Triple(Screen.Leaderboard, "Leaderboard", Icons.Filled.EmojiEvents),
    Triple(Screen.Offers, "Offers", Icons.Filled.LocalOffer),
    Triple(Screen.Wallet, "Wallet", Icons.Filled.AccountBalanceWallet),
    Triple(Screen.Profile, "Profile", Icons.Filled.Person),
)

@Composable
fun ZenrilinRoot() {
    ZenriLinTheme {
        // Scoped to the enclosing view model store owner, so the same instance survives
        // recomposition and configuration changes.
        val vm: AppViewModel = viewModel()
        val nav = rememberNavController()
        val context = LocalContext.current
        // Reading the user here recomposes the root on sign-in or sign-out, which swaps the start
        // destination and shows or hides the bottom bar.
        val user by vm.user.collectAsState()
        val back: () -> Unit = { nav.popBackStack() }
        // Shared by every screen whose top bar shows the balance, so tapping the balance switches
        // to the Wallet tab the same way the bottom bar does.
        val onWalletTab: () -> Unit = { nav.openTab(Screen.Wallet.route) }
        // Opens the backend's support link with whatever app handles it; if no app on the device
        // can, ActivityNotFoundException is caught and the tap does nothing.
        val onOpenSupport: () -> Unit = {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vm.supportUrl)))
            } catch (e: ActivityNotFoundException) {
            }
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so the observer is added once per owner and set up again
        // only if the owner changes.
        DisposableEffect(lifecycleOwner) {
            // A newly added observer is brought up to the current state, so ON_RESUME also fires
            // on first start and reloads right after the view model's own init load.
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) vm.refresh() }
            lifecycleOwner.lifecycle.addObserver(observer)
            LifecycleObserverDisposable(lifecycleOwner, observer)
        }
        Scaffold(bottomBar = {
            if (user != null) NavigationBar {
                // A tab is highlighted only when the current route equals its route exactly, so on
                // pages such as Withdraw or a match detail no tab is selected.
                val route = nav.currentBackStackEntryAsState().value?.destination?.route
                tabs.forEach { (screen, label, icon) ->
                    NavigationBarItem(route == screen.route, { nav.openTab(screen.route) }, { Icon(icon, null) }, label = { Text(label) })
                }
            }
        }) { padding ->
            // Signing in or out gives a new start, and the NavHost starts over from it.
            NavHost(nav, if (user == null) Screen.Login.route else Screen.Home.route, Modifier.padding(padding)) {
                composable(Screen.Login.route) { with(LoginDestination(vm, nav)) { invoke(it) } }
                composable(Screen.Register.route) { RegisterDestination(vm, nav)(this, it) }
                composable(Screen.TermsConditions.route) {
                    InfoScreen("Terms & Conditions", "Matches are played fairly; entry fees are paid in coins and prizes go to the winners.", back)
                }
                composable(Screen.PrivacyPolicy.route) {
                    InfoScreen("Privacy Policy", "Your account data is used only to run your matches and wallet.", back)
                }
                composable(Screen.Home.route) {
                    // A hub card opens that hub's games by id; All games pushes the unfiltered
                    // list.
                    HomeScreen(vm, { nav.navigate(Screen.HubGames.createRoute(it)) }, { nav.navigate(Screen.Games.route) }, onWalletTab, onOpenSupport)
                }
                composable(Screen.Games.route) { with(GamesDestination(vm, nav)) { invoke(it) } }
                composable(Screen.HubGames.route) { with(HubGamesDestination(vm, nav)) { invoke(it) } }
                composable(Screen.Matches.route) { with(MatchesDestination(vm, nav)) { invoke(it) } }
                composable(Screen.MatchDetail.route) { with(MatchDetailDestination(vm, nav)) { invoke(it) } }
                composable(Screen.JoinMatch.route) {
                    // A missing argument becomes an empty id rather than null; Add money is pushed
                    // on top of the join page, so going back returns to it.
                    JoinMatchScreen(vm, it.arguments?.getString("matchId").orEmpty(), back) { nav.navigate(Screen.AddMoney.route) }
                }
                composable(Screen.MatchResultDetail.route) { with(MatchResultDetailDestination(vm, nav)) { invoke(it) } }
                composable(Screen.Wallet.route) { WalletDestination(vm, nav, onOpenSupport)(this, it) }
                composable(Screen.AddMoney.route) { AddMoneyDestination(vm, nav)(this, it) }
                composable(Screen.Withdraw.route) { WithdrawDestination(vm, nav)(this, it) }
                composable(Screen.TransactionHistory.route) { TransactionHistoryDestination(vm, nav)(this, it) }
                composable(Screen.Leaderboard.route) { with(LeaderboardDestination(vm, nav, onWalletTab, onOpenSupport)) { invoke(it) } }
                // Offers is the only destination built with the context instead of the controller.
                composable(Screen.Offers.route) { with(OffersDestination(vm, context, onWalletTab, onOpenSupport)) { invoke(it) } }
                composable(Screen.Announcements.route) { with(AnnouncementsDestination(vm, nav)) { invoke(it) } }
                composable(Screen.AppDeveloper.route) { AppDeveloperDestination(vm, nav)(this, it) }
                composable(Screen.Profile.route) {
                    ProfileScreen(
                        vm, onWalletTab, onOpenSupport,
                        onHistory = { nav.navigate(Screen.TransactionHistory.route) },
                        onAnnouncements = { nav.navigate(Screen.Announcements.route) },
                        onDeveloper = { nav.navigate(Screen.AppDeveloper.route) },
                    )
                }
            }
        }
    }
}
