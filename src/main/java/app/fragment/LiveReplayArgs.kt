/*
 * Holds the bundle keys newInstance uses for its two string arguments.
 */
package app.fragment

object LiveReplayArgs {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
