/*
 * Builds the profile top bar, passing the coins and both navigation callbacks straight through and
 * supplying the current username, or "Player" when there is none.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenrilin.app.data.model.User
import com.zenrilin.app.ui.components.ClashyMainTopBar

@Composable
internal fun ProfileScreenTopBarContent(
    totalCoins: Double,
    onNavigateToSupport: () -> Unit,
    onNavigateToWallet: () -> Unit,
    userState: State<User?>,
) {
    // Reading the state here makes the bar recompose when the user changes.
    val user = userState.value
    val username = user?.username ?: "Player"
    ClashyMainTopBar(
        username = username,
        totalCoins = totalCoins,
        onSupport = onNavigateToSupport,
        onWallet = onNavigateToWallet
    )
}
