/*
 * Names every navigation route as a sealed set of objects, so routes are built and compared from
 * one place. Routes that carry an id share a template and a builder through WithId.
 */
package com.zenrilin.app.navigation

sealed class Screen(val route: String) {
    /** A route with one argument, read by its destination under [arg]. */
    sealed class WithId(base: String, arg: String) : Screen("$base/{$arg}") {
        /**
         * Cuts the template at the brace and appends the id as is: "match_detail/{matchId}" with
         * "m3" gives "match_detail/m3".
         */
        fun createRoute(id: String) = route.substringBefore('{') + id
    }

    object Login : Screen("login")
    object Register : Screen("register")
    object TermsConditions : Screen("terms")
    object PrivacyPolicy : Screen("privacy")
    object Home : Screen("home")
    object Games : Screen("games")
    object HubGames : WithId("hub_games", "hubId")
    object Matches : WithId("matches", "gameId")
    object MatchDetail : WithId("match_detail", "matchId")
    object JoinMatch : WithId("join_match", "matchId")
    object MatchResultDetail : WithId("match_result", "matchId")
    object Wallet : Screen("wallet")
    object AddMoney : Screen("add_money")
    object Withdraw : Screen("withdraw")
    object TransactionHistory : Screen("transactions")
    object Leaderboard : Screen("leaderboard")
    object Offers : Screen("offers")
    object Announcements : Screen("announcements")
    object AppDeveloper : Screen("app_developer")
    object Profile : Screen("profile")
}
