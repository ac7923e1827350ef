/*
 * Renders the transaction history screen with the view model given at construction; its back
 * callback pops the top back-stack entry.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.ui.screens.TransactionHistoryScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class TransactionHistoryDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each invocation reuses the view model given at construction, not one scoped to this
        // back-stack entry.
        TransactionHistoryScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() }
        )
    }
}
