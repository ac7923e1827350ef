/*
 * Draws the main screen's top app bar. On the left it shows the logo, the player's name and a
 * fixed brand line. On the right it shows a support button and a tappable wallet pill with the
 * coin total. The composable keeps no state of its own: the caller passes in the name and the
 * total, and each tap only calls back through onSupport or onWallet, so any navigation happens
 * outside this function.
 */
package com.zenrilin.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenrilin.app.ui.theme.orange600

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClashyMainTopBar(
    username: String,
    totalCoins: Double,
    onSupport: () -> Unit,
    onWallet: () -> Unit,
) {
    // Status-bar insets keep the bar's content below the system status bar. Both container colours
    // are set to surface, so the bar keeps the same tint when content scrolls beneath it.
    TopAppBar(
        windowInsets = WindowInsets.statusBars,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            scrolledContainerColor = MaterialTheme.colorScheme.surface,
        ),
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                AppLogo(size = 38.dp)
                Spacer(Modifier.width(12.dp))
                Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                    // A name that is empty or only whitespace falls back to "Player". The name is
                    // limited to one line with an ellipsis, so a long name is cut off instead of
                    // wrapping inside the title row.
                    Text(
                        text = username.ifBlank { "Player" },
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = "ZenriLin",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = orange600,
                    )
                }
            }
        },
        actions = {
            IconButton(onClick = onSupport) {
                // Screen readers announce this description, since the icon has no visible text.
                Icon(Icons.Default.Language, contentDescription = "Canal, site e suporte")
            }
            Surface(
                onClick = onWallet,
                shape = RoundedCornerShape(24.dp),
                color = Color.Transparent,
                shadowElevation = 6.dp,
                modifier = Modifier.padding(end = 12.dp),
            ) {
                // Surface is transparent, so the visible fill is this gradient, which Surface
                // clips to its 24dp rounded shape. The border uses the same shape so its outline
                // matches that edge. Padding comes after background and border, so both cover the
                // whole pill while only the content is inset.
                Row(
                    modifier = Modifier
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFFFFB84D), Color(0xFFF97316), orange600),
                            ),
                        )
                        .border(1.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(24.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CoinIcon(size = 22.dp)
                    Spacer(Modifier.width(8.dp))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // This small translucent label sits above the coin amount, and the Column
                        // centres the two texts on each other.
                        Text("Carteira", fontSize = 9.sp, color = Color.White.copy(alpha = 0.92f))
                        // totalCoins goes to the coins() extension exactly as received, so any
                        // rounding or formatting is decided there.
                        Text(
                            totalCoins.coins(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                        )
                    }
                }
            }
        },
    )
}
