/*
 * Draws the centred body of the profile card: the logo, then a row with the username and an
 * optional verified badge, then an optional ID line. Every part is read from userState.value
 * during composition, so the card recomposes when that state changes. A missing user still yields
 * a card, with the logo and the name "Player" but no badge and no ID line.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenrilin.app.data.model.User
import com.zenrilin.app.ui.components.AppLogo
import com.zenrilin.app.ui.theme.goldCoin
import com.zenrilin.app.ui.theme.redeemYellow

@Composable
internal fun ColumnScope.ProfileScreenCardContent(userState: State<User?>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppLogo(size = 100.dp)
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            val user = userState.value
            // "Player" is shown when the user is null or its username is null.
            val username = user?.username ?: "Player"
            Text(
                text = username,
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // The badge and its spacer appear only when isVerified is exactly true; a null user or
            // a null or false flag leaves just the name.
            if (userState.value?.isVerified == true) {
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    imageVector = Icons.Filled.Verified,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = goldCoin
                )
            }
        }
        // Falls back to the account id when no user code is set
        val userCode = userState.value?.userCode?.takeIf { it.isNotBlank() }
            ?: userState.value?.id?.takeIf { it.isNotBlank() }
        // Example: a userCode of "  " with an id of "a1" shows "ID: a1". If both are blank or
        // null, this line and its spacer are skipped.
        if (!userCode.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "ID: $userCode",
                color = redeemYellow,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
