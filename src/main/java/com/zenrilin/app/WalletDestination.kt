/*
 * Renders the wallet screen and maps its actions to navigation. Withdraw, add money and history
 * each push their route onto the back stack, while support is handed to the caller's onOpenSupport
 * callback.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.WalletScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class WalletDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
    private val onOpenSupport: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WalletScreen(
            viewModel = viewModel,
            onNavigateToWithdraw = { navController.navigate(Screen.Withdraw.route) },
            onNavigateToAddMoney = { navController.navigate(Screen.AddMoney.route) },
            onNavigateToTransactionHistory = { navController.navigate(Screen.TransactionHistory.route) },
            onOpenSupport = onOpenSupport
        )
    }
}
