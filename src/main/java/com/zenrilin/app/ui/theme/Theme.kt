/*
 * Wraps all app content in a dark Material 3 scheme, with orange as primary and the coin gold as
 * secondary.
 */
package com.zenrilin.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val orange600 = Color(0xFFEA580C)
/**
 * Also tints every CoinIcon.
 */
val goldCoin = Color(0xFFFFC107)
val redeemYellow = Color(0xFFFDE047)

@Composable
fun ZenriLinTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(primary = orange600, onPrimary = Color.White, secondary = goldCoin), content = content)
}
