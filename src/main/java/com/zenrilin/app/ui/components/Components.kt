/*
 * Shared building blocks for the screens: a coin formatter, cards, a scrolling page layout, top
 * bars and a generic input form. Screens put their content in Page and their title in BackBar or
 * MainBar. Form keeps its own field text and error, and reports back through the submit and onDone
 * callbacks, so a screen can plug a view model action straight into it.
 */
package com.zenrilin.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenrilin.app.R
import com.zenrilin.app.data.model.Match
import com.zenrilin.app.ui.theme.goldCoin
import com.zenrilin.app.ui.viewmodel.AppViewModel
import java.util.Locale

/**
 * Always two decimals with a dot and no grouping, whatever the device locale; 1234.5 shows as
 * "1234.50".
 */
fun Double.coins(): String = String.format(Locale.US, "%.2f", this)

@Composable
fun AppLogo(size: Dp) {
    Image(painterResource(R.drawable.app_logo), contentDescription = null, modifier = Modifier.size(size))
}

@Composable
fun CoinIcon(size: Dp) {
    Icon(Icons.Filled.MonetizationOn, contentDescription = null, modifier = Modifier.size(size), tint = goldCoin)
}

@Composable
fun MatchCard(match: Match, onDetailsClick: () -> Unit, onJoinClick: () -> Unit) {
    // Tapping the whole card and tapping Details both call onDetailsClick; only Join calls
    // onJoinClick.
    InfoCard(match.title, "Fee ${match.entryFee.coins()} · Prize ${match.prize.coins()}", match.startTime, onClick = onDetailsClick) {
        Row {
            TextButton(onDetailsClick) { Text("Details") }
            Button(onJoinClick) { Text("Join") }
        }
    }
}

@Composable
fun InfoCard(title: String, vararg lines: String, onClick: () -> Unit = {}, extra: @Composable () -> Unit = {}) {
    // The card is always clickable; with the default onClick a tap simply does nothing.
    Card(onClick, Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            lines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
            extra()
        }
    }
}

/** A scrolling page under [topBar]. */
@Composable
fun Page(topBar: @Composable () -> Unit = {}, content: @Composable ColumnScope.() -> Unit) {
    Scaffold(topBar = topBar) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackBar(title: String, onBack: (() -> Unit)?, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { onBack?.let { IconButton(it) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } } },
        actions = actions,
    )
}

/** The main top bar with the signed-in player's name and balance. */
@Composable
fun MainBar(viewModel: AppViewModel, onSupport: () -> Unit, onWallet: () -> Unit) {
    val user by viewModel.user.collectAsState()
    // With no signed-in user the bar shows an empty name and 0.0 coins.
    ClashyMainTopBar(user?.username.orEmpty(), user?.coins ?: 0.0, onSupport, onWallet)
}

/** Text fields under [labels], an error line and a [action] button: [submit] answers null when it went through. */
@Composable
fun Form(labels: List<String>, action: String, submit: (List<String>) -> String?, onDone: () -> Unit) {
    // Saved across configuration changes, so an error already shown survives rotation.
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    val values = labels.map { label ->
        var value by rememberSaveable(label) { mutableStateOf("") }
        OutlinedTextField(
            value, { value = it }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
            visualTransformation = if (label == "Password") PasswordVisualTransformation() else VisualTransformation.None,
        )
        // Returning the text here builds values in label order each composition, which matches the
        // indexes each submit lambda reads.
        value
    }
    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // onDone runs only when submit answered null; otherwise the returned message appears above the
    // button and the fields keep their text.
    Button({ error = submit(values); if (error == null) onDone() }, Modifier.fillMaxWidth()) { Text(action) }
}
