/*
 * Renders the registration screen and turns its callbacks into navigation. Going to login replaces
 * the register entry, while terms and privacy are pushed on top, so back from them returns to the
 * form.
 */
package com.zenrilin.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenrilin.app.navigation.Screen
import com.zenrilin.app.ui.screens.RegisterScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

internal class RegisterDestination(
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RegisterScreen(
            viewModel = viewModel,
            onNavigateToLogin = {
                navController.navigate(Screen.Login.route) {
                    // Inclusive removes the register entry itself too, so pressing back on login
                    // does not return to registration.
                    popUpTo(Screen.Register.route) { inclusive = true }
                }
            },
            onNavigateToTerms = { navController.navigate(Screen.TermsConditions.route) },
            onNavigateToPrivacy = { navController.navigate(Screen.PrivacyPolicy.route) }
        )
    }
}
