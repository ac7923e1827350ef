/*
 * Sign-in, registration and fixed text pages, each a Page around a Form that calls the view model
 * directly.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zenrilin.app.ui.components.AppLogo
import com.zenrilin.app.ui.components.BackBar
import com.zenrilin.app.ui.components.Form
import com.zenrilin.app.ui.components.Page
import com.zenrilin.app.ui.viewmodel.AppViewModel

@Composable
fun LoginScreen(viewModel: AppViewModel, onRegister: () -> Unit) {
    Page {
        AppLogo(size = 96.dp)
        Text("Sign in", style = MaterialTheme.typography.headlineSmall)
        // Signing in sets the user, and ZenrilinRoot then starts at Home.
        Form(listOf("Email", "Password"), "Login", { viewModel.login(it[0], it[1]) }, onDone = {})
        TextButton(onRegister) { Text("Register") }
    }
}

@Composable
fun RegisterScreen(
    viewModel: AppViewModel,
    onNavigateToLogin: () -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    Page {
        Text("Create account", style = MaterialTheme.typography.headlineSmall)
        // After a successful registration the form calls onNavigateToLogin; registering does not
        // itself sign the user in.
        Form(listOf("Username", "Email", "Password"), "Register", { viewModel.register(it[0], it[1], it[2]) }, onNavigateToLogin)
        Row {
            TextButton(onNavigateToTerms) { Text("Terms & Conditions") }
            TextButton(onNavigateToPrivacy) { Text("Privacy Policy") }
        }
    }
}

@Composable
fun InfoScreen(title: String, text: String, onBack: () -> Unit) {
    // One text page reused for both the terms route and the privacy route.
    Page({ BackBar(title, onBack) }) { Text(text) }
}
