package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.MatchResultDetailScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Composable content for the match result detail route.
 *
 * The match id is read from the "matchId" argument, empty when it is missing.
 */
internal class MatchResultDetailDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // A missing argument gives an empty id, not null, and the screen is still shown with it.
        val matchId = entry.arguments?.getString("matchId").orEmpty()
        // Back pops one entry; its Boolean result is ignored.
        val onBack: () -> Unit = { navController.popBackStack() }
        MatchResultDetailScreen(
            viewModel = viewModel,
            matchId = matchId,
            onBack = onBack,
        )
    }
}
