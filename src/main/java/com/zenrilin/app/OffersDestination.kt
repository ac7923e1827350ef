package com.zenrilin.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.zenrilin.app.ui.screens.OffersScreen
import com.zenrilin.app.ui.viewmodel.AppViewModel

/**
 * Adapts the offers screen to a navigation destination. Opening the wallet tab and support is left
 * to callbacks passed in by the caller.
 */
class OffersDestination(
    private val viewModel: AppViewModel,
    private val context: Context,
    private val onNavigateWalletTab: () -> Unit,
    private val onOpenSupport: () -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Remembered per context so OffersScreen gets the same lambda across recompositions. Blank
        // URLs are ignored instead of being sent as an ACTION_VIEW intent, and so are URLs that no
        // installed app can open.
        val onOpenUrl = remember(context) {
            { url: String ->
                if (url.isNotBlank()) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }

        OffersScreen(
            viewModel = viewModel,
            onOpenUrl = onOpenUrl,
            onNavigateWalletTab = onNavigateWalletTab,
            onOpenSupport = onOpenSupport,
        )
    }
}
