/*
 * Picks one of three match lists from a tab index and shows either an empty-state message or a
 * scrolling column of items. Tab 0 shows live matches, tab 2 shows completed ones, and every other
 * index shows upcoming matches. Clicks are not handled here: each item passes its match id up
 * through the navigation callbacks, so the caller owns routing. Live and upcoming lists share the
 * same card, callbacks and layout, while completed matches use their own item type with a single
 * click target.
 */
package com.zenrilin.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenrilin.app.data.model.Match
import com.zenrilin.app.ui.components.MatchCard

// ── Tab content composable ────────────────────────────────────────────────────

@Composable
internal fun MatchesTabContent(
    selectedTab: Int,
    upcomingMatches: List<Match>,
    liveMatches: List<Match>,
    errorMessage: String?,
    onNavigateToJoin: (matchId: String) -> Unit,
    onNavigateToMatchDetail: (matchId: String) -> Unit,
    gameCompletedMatches: List<Match>,
    onNavigateToMatchResult: (matchId: String) -> Unit,
) {
    // Only 0 and 2 are matched explicitly, so any other index, such as 1, 5 or -1, falls through
    // to the upcoming branch.
    when (selectedTab) {
        0 -> {
            // An empty live list always shows the fixed subtitle; errorMessage is not read in this
            // branch.
            if (liveMatches.isEmpty()) {
                MatchEmptyState(
                    icon = Icons.Filled.Sensors,
                    title = "No live matches",
                    subtitle = "When admin starts a match, it will show here.",
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // No key is given, so Compose identifies these items by their position in the
                    // list.
                    items(liveMatches) { match ->
                        MatchCard(
                            match = match,
                            onDetailsClick = { onNavigateToMatchDetail(match.id) },
                            onJoinClick = { onNavigateToJoin(match.id) },
                        )
                    }
                }
            }
        }
        2 -> {
            if (gameCompletedMatches.isEmpty()) {
                MatchEmptyState(
                    icon = Icons.Filled.EmojiEvents,
                    title = "No results yet",
                    subtitle = "Completed match winners will appear here.",
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Items are keyed by match id, so each item keeps its identity when the list
                    // order changes; LazyColumn requires these keys to be unique within the list.
                    items(gameCompletedMatches, key = { it.id }) { match ->
                        CompletedMatchItem(
                            match = match,
                            onClick = { onNavigateToMatchResult(match.id) },
                        )
                    }
                }
            }
        }
        else -> {
            if (upcomingMatches.isEmpty()) {
                // errorMessage becomes the subtitle only when the upcoming list is empty; if it is
                // null, the default text is shown instead.
                MatchEmptyState(
                    icon = Icons.Filled.Schedule,
                    title = "No upcoming matches",
                    subtitle = errorMessage ?: "New tournaments will be listed soon.",
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each card gets the same two callbacks as on the live tab, so both details
                    // and join navigate with that card's match id.
                    items(upcomingMatches) { match ->
                        MatchCard(
                            match = match,
                            onDetailsClick = { onNavigateToMatchDetail(match.id) },
                            onJoinClick = { onNavigateToJoin(match.id) },
                        )
                    }
                }
            }
        }
    }
}
