/*
 * Argument keys that TeamOrderFragment.create writes and that its initView reads the team id from.
 */
package ui.team

object TeamOrderArgKeys {
    const val TEAM_ID_KEY = "teamId"
    const val PARAM2_KEY = "param2"
}
