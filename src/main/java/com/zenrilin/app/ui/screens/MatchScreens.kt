/*
 * Screens for hubs, games and matches. Each collects the view model's flows and finds its own item
 * by id at compose time. Lists narrow step by step: from hub to games, from a game to its matches
 * split into Live, Upcoming and Results, and from a match to its detail, join form or result
 * table. An id that matches nothing gives a fallback title or message instead of a failure.
 * Joining goes through the view model's join rules via Form.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zenrilin.app.data.model.Game
import com.zenrilin.app.data.model.Match
import com.zenrilin.app.ui.components.BackBar
import com.zenrilin.app.ui.components.CoinIcon
import com.zenrilin.app.ui.components.Form
import com.zenrilin.app.ui.components.InfoCard
import com.zenrilin.app.ui.components.MainBar
import com.zenrilin.app.ui.components.Page
import com.zenrilin.app.ui.components.coins
import com.zenrilin.app.ui.viewmodel.AppViewModel

@Composable
fun HomeScreen(viewModel: AppViewModel, onHub: (String) -> Unit, onGames: () -> Unit, onWallet: () -> Unit, onSupport: () -> Unit) {
    val hubs by viewModel.hubs.collectAsState()
    Page({ MainBar(viewModel, onSupport, onWallet) }) {
        Text("Game hubs", style = MaterialTheme.typography.titleLarge)
        // A hub card passes the hub's id, not its name, to the navigation callback.
        hubs.forEach { hub -> InfoCard(hub.name, onClick = { onHub(hub.id) }) }
        Button(onGames) { Text("All games") }
    }
}

@Composable
fun GamesScreen(viewModel: AppViewModel, onMatchClick: (String) -> Unit) {
    val games by viewModel.games.collectAsState()
    // The unfiltered list has no back arrow.
    GameList("All games", games, null, onMatchClick)
}

@Composable
fun HubGamesScreen(viewModel: AppViewModel, hubId: String, onBack: () -> Unit, onMatchClick: (String) -> Unit) {
    val hubs by viewModel.hubs.collectAsState()
    val games by viewModel.games.collectAsState()
    // The title falls back to "Games" when the hub id is unknown; only games whose hubId matches
    // are listed.
    GameList(hubs.find { it.id == hubId }?.name ?: "Games", games.filter { it.hubId == hubId }, onBack, onMatchClick)
}

@Composable
private fun GameList(title: String, games: List<Game>, onBack: (() -> Unit)?, onMatchClick: (String) -> Unit) {
    Page({ BackBar(title, onBack) }) {
        games.forEach { game -> InfoCard(game.name, onClick = { onMatchClick(game.id) }) }
    }
}

@Composable
private fun WalletAction(viewModel: AppViewModel, onWallet: () -> Unit) {
    val user by viewModel.user.collectAsState()
    TextButton(onWallet) {
        CoinIcon(size = 20.dp)
        // Shows 0.00 while no user is signed in.
        Text((user?.coins ?: 0.0).coins())
    }
}

@Composable
fun MatchesScreen(
    viewModel: AppViewModel,
    filterGameId: String,
    onMatchDetail: (String) -> Unit,
    onJoin: (String) -> Unit,
    onMatchResult: (String) -> Unit,
    onWallet: () -> Unit,
    onBack: () -> Unit,
) {
    val all by viewModel.matches.collectAsState()
    val games by viewModel.games.collectAsState()
    val game = games.find { it.id == filterGameId }
    // Index into Live, Upcoming and Results, in that order; it starts on Live and is saved across
    // configuration changes.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Scaffold(topBar = { BackBar(game?.name ?: "All matches", onBack) { WalletAction(viewModel, onWallet) } }) { padding ->
        Column(Modifier.padding(padding)) {
            PrimaryTabRow(tab) {
                listOf("Live", "Upcoming", "Results").forEachIndexed { i, title ->
                    Tab(tab == i, { tab = i }, text = { Text(title) })
                }
            }
            MatchesTabContent(
                selectedTab = tab,
                upcomingMatches = viewModel.matchesOf(filterGameId, "upcoming", all),
                liveMatches = viewModel.matchesOf(filterGameId, "live", all),
                errorMessage = if (filterGameId != "all" && game == null) "Game not found." else null,
                onNavigateToJoin = onJoin,
                onNavigateToMatchDetail = onMatchDetail,
                gameCompletedMatches = viewModel.matchesOf(filterGameId, "completed", all),
                onNavigateToMatchResult = onMatchResult,
            )
        }
    }
}

@Composable
internal fun MatchEmptyState(icon: ImageVector, title: String, subtitle: String) {
    Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp))
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle)
    }
}

@Composable
internal fun CompletedMatchItem(match: Match, onClick: () -> Unit) {
    // The winner is the result with the lowest rank; with no results the name is empty.
    InfoCard(match.title, "Winner: ${match.results.minByOrNull { it.rank }?.player.orEmpty()}", onClick = onClick)
}

@Composable
fun MatchDetailScreen(
    viewModel: AppViewModel,
    matchId: String,
    onBack: () -> Unit,
    onJoin: () -> Unit,
    onWalletTab: () -> Unit,
    onAddMoney: () -> Unit,
) {
    val all by viewModel.matches.collectAsState()
    val games by viewModel.games.collectAsState()
    val user by viewModel.user.collectAsState()
    val match = all.find { it.id == matchId }
    Page({ BackBar(match?.title ?: "Match", onBack) { WalletAction(viewModel, onWalletTab) } }) {
        if (match == null) {
            Text("Match not found.")
        } else {
            Text("Game: ${games.find { it.id == match.gameId }?.name.orEmpty()}")
            Text("Entry fee: ${match.entryFee.coins()}")
            Text("Prize: ${match.prize.coins()}")
            // Slots left is slots minus joined players: 50 slots with 48 players shows 2.
            Text("Slots left: ${match.slots - match.players.size}")
            Text("Starts: ${match.startTime}")
            // The signed-in user's id is looked up among the player map's keys; with no user this
            // is false.
            Text(if (user?.id in match.players) "You joined this match" else "Not joined")
            Button(onJoin) { Text("Join") }
            // A missing user counts as 0 coins, so Add money then appears whenever the fee is
            // above zero.
            if ((user?.coins ?: 0.0) < match.entryFee) Button(onAddMoney) { Text("Add money") }
        }
    }
}

@Composable
fun JoinMatchScreen(viewModel: AppViewModel, matchId: String, onBack: () -> Unit, onAddMoney: () -> Unit) {
    val all by viewModel.matches.collectAsState()
    val user by viewModel.user.collectAsState()
    val match = all.find { it.id == matchId }
    Page({ BackBar("Join ${match?.title.orEmpty()}", onBack) }) {
        Text("Entry fee: ${(match?.entryFee ?: 0.0).coins()}")
        Text("Your balance: ${(user?.coins ?: 0.0).coins()}")
        // On success the form calls onBack, returning to the page that opened the join page.
        Form(listOf("In-game name"), "Confirm", { viewModel.join(matchId, it[0]) }, onBack)
        // With an unknown match the fee counts as 0, so this button then never shows.
        if ((user?.coins ?: 0.0) < (match?.entryFee ?: 0.0)) Button(onAddMoney) { Text("Add money") }
    }
}

@Composable
fun MatchResultDetailScreen(viewModel: AppViewModel, matchId: String, onBack: () -> Unit) {
    val all by viewModel.matches.collectAsState()
    val match = all.find { it.id == matchId }
    Page({ BackBar("Results: ${match?.title.orEmpty()}", onBack) }) {
        // Sorted by rank ascending so #1 comes first; an unknown match shows no rows.
        match?.results.orEmpty().sortedBy { it.rank }.forEach {
            InfoCard("#${it.rank} ${it.player}", "Kills: ${it.kills}", "Prize: ${it.prize.coins()}")
        }
    }
}
