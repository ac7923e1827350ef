/*
 * Renders the add-money screen for a navigation entry, passing in the view model given at
 * construction and popping the back stack when the screen asks to go back.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.AddMoneyScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class AddMoneyDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AddMoneyScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() }
        )
    }
}
