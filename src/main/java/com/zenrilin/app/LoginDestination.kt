/*
 * Binds LoginScreen to the shared AppViewModel and gives it one navigation action, which opens the
 * register route.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.LoginScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Composable content for the login route.
 */
internal class LoginDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Pushes the register route on top of login, so popping from register lands back on this
        // screen.
        val onRegister: () -> Unit = { navController.navigate(Screen.Register.route) }
        LoginScreen(
            viewModel = viewModel,
            onRegister = onRegister,
        )
    }
}
