/*
 * Shows the games screen with the shared view model, and tapping a match navigates to the Matches
 * route built from that game's id.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.GamesScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

class GamesDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Remembered per navController so the screen gets a stable lambda, and each click pushes a
        // new Matches entry onto the back stack.
        val onMatchClick = remember(navController) {
            { gameId: String -> navController.navigate(Screen.Matches.createRoute(gameId)) }
        }

        GamesScreen(
            viewModel = viewModel,
            onMatchClick = onMatchClick,
        )
    }
}
