/*
 * Holds the bundle keys "param1" and "param2" for fragment arguments.
 */
package landemex

object RoundArgKeys {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
