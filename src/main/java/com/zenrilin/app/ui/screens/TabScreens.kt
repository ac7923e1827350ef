/*
 * Wallet, history, leaderboard, offers, announcements, developer and profile screens. Each
 * collects one of the view model's flows and renders it. The wallet forms call addMoney and
 * withdraw through Form and go back on success. The tab screens put MainBar's balance bar on top.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.zenrilin.app.data.model.DeveloperInfo
import com.zenrilin.app.ui.components.BackBar
import com.zenrilin.app.ui.components.Form
import com.zenrilin.app.ui.components.InfoCard
import com.zenrilin.app.ui.components.MainBar
import com.zenrilin.app.ui.components.Page
import com.zenrilin.app.ui.components.coins
import com.zenrilin.app.ui.viewmodel.AppViewModel

@Composable
fun WalletScreen(
    viewModel: AppViewModel,
    onNavigateToWithdraw: () -> Unit,
    onNavigateToAddMoney: () -> Unit,
    onNavigateToTransactionHistory: () -> Unit,
    onOpenSupport: () -> Unit,
) {
    val user by viewModel.user.collectAsState()
    // onWallet does nothing here, since this screen is already the wallet.
    Page({ MainBar(viewModel, onOpenSupport, onWallet = {}) }) {
        Text("Balance")
        Text((user?.coins ?: 0.0).coins(), style = MaterialTheme.typography.headlineMedium)
        Button(onNavigateToAddMoney) { Text("Add money") }
        Button(onNavigateToWithdraw) { Text("Withdraw") }
        Button(onNavigateToTransactionHistory) { Text("Transaction history") }
        TextButton(onOpenSupport) { Text("Support") }
    }
}

@Composable
fun AddMoneyScreen(viewModel: AppViewModel, onBack: () -> Unit) {
    Page({ BackBar("Add money", onBack) }) {
        // A failed payment keeps this page open and shows the message from addMoney.
        Form(listOf("Amount"), "Pay", { viewModel.addMoney(it[0]) }, onBack)
    }
}

@Composable
fun WithdrawScreen(viewModel: AppViewModel, onBack: () -> Unit) {
    Page({ BackBar("Withdraw", onBack) }) {
        // Field order matters: the amount is the first value and the payout id the second.
        Form(listOf("Amount", "Payout id"), "Request withdrawal", { viewModel.withdraw(it[0], it[1]) }, onBack)
    }
}

@Composable
fun TransactionHistoryScreen(viewModel: AppViewModel, onBack: () -> Unit) {
    val transactions by viewModel.transactions.collectAsState()
    Page({ BackBar("Transaction history", onBack) }) {
        // List order comes from the view model, latest first.
        if (transactions.isEmpty()) Text("No transactions yet.")
        // The amount is shown without a sign; the type tells whether coins came in or went out.
        transactions.forEach { InfoCard(it.type, "${it.amount.coins()} · ${it.status}") }
    }
}

@Composable
fun LeaderboardScreen(
    viewModel: AppViewModel,
    showBackButton: Boolean,
    onBack: () -> Unit,
    onNavigateWalletTab: () -> Unit,
    onOpenSupport: () -> Unit,
) {
    val leaders by viewModel.leaderboard.collectAsState()
    Page({ MainBar(viewModel, onOpenSupport, onNavigateWalletTab) }) {
        // Back is an inline button rather than a top bar arrow, so MainBar stays in place.
        if (showBackButton) TextButton(onBack) { Text("Back") }
        Text("Top players", style = MaterialTheme.typography.titleLarge)
        // The position comes from the list index, and the view model sorts the list by total won,
        // highest first; equal totals still get different positions.
        leaders.forEachIndexed { i, (player, won) -> InfoCard("#${i + 1} $player", "Won ${won.coins()}") }
    }
}

@Composable
fun OffersScreen(viewModel: AppViewModel, onOpenUrl: (String) -> Unit, onNavigateWalletTab: () -> Unit, onOpenSupport: () -> Unit) {
    val offers by viewModel.offers.collectAsState()
    Page({ MainBar(viewModel, onOpenSupport, onNavigateWalletTab) }) {
        // Tapping an offer hands its url to onOpenUrl; nothing is opened here.
        offers.forEach { InfoCard(it.title, it.text, onClick = { onOpenUrl(it.url) }) }
    }
}

@Composable
fun AnnouncementsScreen(viewModel: AppViewModel, onBack: () -> Unit) {
    val announcements by viewModel.announcements.collectAsState()
    Page({ BackBar("Announcements", onBack) }) {
        // The date line is shown above the text line.
        announcements.forEach { InfoCard(it.title, it.date, it.text) }
    }
}

@Composable
fun AppDeveloperScreen(developerInfo: DeveloperInfo, onBack: () -> Unit) {
    Page({ BackBar("App developer", onBack) }) {
        Text(developerInfo.name, style = MaterialTheme.typography.titleLarge)
        Text(developerInfo.contact)
    }
}

@Composable
fun ProfileScreen(
    viewModel: AppViewModel,
    onWallet: () -> Unit,
    onSupport: () -> Unit,
    onHistory: () -> Unit,
    onAnnouncements: () -> Unit,
    onDeveloper: () -> Unit,
) {
    // Kept as a State object rather than delegated, so the helpers below receive it and read the
    // user themselves.
    val userState = viewModel.user.collectAsState()
    Page({ ProfileScreenTopBarContent(userState.value?.coins ?: 0.0, onSupport, onWallet, userState) }) {
        ProfileScreenCardContent(userState)
        TextButton(onHistory) { Text("Transaction history") }
        TextButton(onAnnouncements) { Text("Announcements") }
        TextButton(onDeveloper) { Text("App developer") }
    }
}
