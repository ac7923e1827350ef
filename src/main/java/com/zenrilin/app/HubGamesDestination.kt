/*
 * Shows one hub's games: the hub id comes from the entry's arguments, and the screen gets a back
 * callback plus a match callback that opens the Matches route for a game id.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.HubGamesScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

class HubGamesDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Null arguments or a missing hubId key yield an empty string, so HubGamesScreen always
        // receives a non-null id.
        val hubId = backStackEntry.arguments?.getString("hubId") ?: ""
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onMatchClick = remember(navController) {
            { gameId: String -> navController.navigate(Screen.Matches.createRoute(gameId)) }
        }

        HubGamesScreen(
            viewModel = viewModel,
            hubId = hubId,
            onBack = onBack,
            onMatchClick = onMatchClick,
        )
    }
}
