/*
 * Wires LeaderboardScreen to the shared AppViewModel and the nav controller. The class is built
 * once with its callbacks, and its invoke extension runs inside an AnimatedContentScope for each
 * back-stack entry.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.LeaderboardScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Composable content for the leaderboard route.
 */
internal class LeaderboardDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
    private val onNavigateWalletTab: () -> Unit,
    private val onOpenSupport: () -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val onBack: () -> Unit = { navController.popBackStack() }
        // showBackButton is always false here, yet onBack still pops the stack. The wallet-tab and
        // support actions are passed straight from the constructor, so the caller decides what
        // they do.
        LeaderboardScreen(
            viewModel = viewModel,
            showBackButton = false,
            onBack = onBack,
            onNavigateWalletTab = onNavigateWalletTab,
            onOpenSupport = onOpenSupport,
        )
    }
}
