package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.MatchDetailScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Composable content for the match detail route.
 *
 * The match id is read from the "matchId" argument, empty when it is missing.
 */
internal class MatchDetailDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val matchId = entry.arguments?.getString("matchId").orEmpty()
        val onBack: () -> Unit = { navController.popBackStack() }
        // Join uses the id read above, so it is empty when the argument is missing.
        val onJoin: () -> Unit = { navController.navigateToJoin(matchId) }
        // Switches to the wallet tab, saving the state of the stack above home.
        val onWalletTab: () -> Unit = {
            navController.navigate(Screen.Wallet.route) {
                // Entries above home are saved, not discarded, when they are popped, so they can
                // be restored later.
                popUpTo(Screen.Home.route) {
                    saveState = true
                }
                // This keeps a second wallet entry from stacking when the wallet is already on
                // top.
                launchSingleTop = true
            }
        }
        // Add money is pushed normally, leaving match detail underneath.
        val onAddMoney: () -> Unit = { navController.navigate(Screen.AddMoney.route) }
        MatchDetailScreen(
            viewModel = viewModel,
            matchId = matchId,
            onBack = onBack,
            onJoin = onJoin,
            onWalletTab = onWalletTab,
            onAddMoney = onAddMoney,
        )
    }
}
