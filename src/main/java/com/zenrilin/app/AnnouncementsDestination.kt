/*
 * Shows the announcements screen for a back-stack entry, passing the shared view model and a back
 * callback that pops the navigation stack.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.AnnouncementsScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

class AnnouncementsDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Keyed on navController, so recompositions reuse one callback instance until the
        // controller changes.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }

        AnnouncementsScreen(
            viewModel = viewModel,
            onBack = onBack,
        )
    }
}
