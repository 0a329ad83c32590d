/*
 * Holds the "param1" and "param2" keys. PARAM2_KEY is used by both ward fragments.
 */
package landemex

object WardArgKeys {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
