/*
 * Argument keys under which MyTeamFragment.create stores its two string parameters.
 */
package ui.team

object FragmentArgKeys {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
