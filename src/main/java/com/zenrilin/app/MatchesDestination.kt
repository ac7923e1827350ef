/*
 * Turns the matches route into a MatchesScreen fed by the shared AppViewModel and filtered by game
 * id. Each screen action becomes a lambda over navController. Per-match actions take a match id
 * and build their route through the Screen helpers, while wallet and back need no id.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.MatchesScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Composable content for the matches route.
 *
 * The "gameId" argument selects the game filter and falls back to "all" when it is missing.
 */
internal class MatchesDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val gameId = entry.arguments?.getString("gameId") ?: "all"
        // The id arrives from MatchesScreen when it is called, so one lambda serves every match in
        // the list.
        val goDetail: (String) -> Unit = { matchId ->
            navController.navigate(Screen.MatchDetail.createRoute(matchId))
        }
        val onJoin: (String) -> Unit = { matchId -> navController.navigateToJoin(matchId) }
        val goToResult: (String) -> Unit = { matchId ->
            navController.navigate(Screen.MatchResultDetail.createRoute(matchId))
        }
        // This plain navigate keeps the whole stack and pushes Wallet on top, so back returns
        // here. The match detail route instead pops up to home with saved state.
        val goToWallet: () -> Unit = { navController.navigate(Screen.Wallet.route) }
        val onBack: () -> Unit = { navController.popBackStack() }
        MatchesScreen(
            viewModel = viewModel,
            filterGameId = gameId,
            onMatchDetail = goDetail,
            onJoin = onJoin,
            onMatchResult = goToResult,
            onWallet = goToWallet,
            onBack = onBack,
        )
    }
}
