/*
 * Shows developer info for a navigation entry. On first composition it asks the view model to load
 * the info, then collects that state and draws the screen only while it is marked visible. Once
 * the state is not visible, it pops back.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.AppDeveloperScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class AppDeveloperDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the load runs once while this entry stays in composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadDeveloperInfo()
        }

        val developerInfo by viewModel.developerInfo.collectAsState()

        val visible = developerInfo.visible
        // Leave this screen when the developer info is hidden (the key, not the live state, so it pops once)
        LaunchedEffect(visible) {
            if (!visible) {
                navController.popBackStack()
            }
        }
        // While the info is hidden nothing is drawn, so the frame before the pop above takes
        // effect shows no details.
        if (developerInfo.visible) {
            AppDeveloperScreen(
                developerInfo = developerInfo,
                onBack = { navController.popBackStack() }
            )
        }
    }
}
