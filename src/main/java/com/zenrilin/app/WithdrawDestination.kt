/*
 * Renders the withdraw screen with the view model given at construction and pops the top
 * back-stack entry on back.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.WithdrawScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class WithdrawDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back is a plain pop, returning to whichever screen pushed this route, such as the
        // wallet.
        WithdrawScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() }
        )
    }
}
