/*
 * Holds the "param1" and "param2" keys CloudRoundsRecordFragment.newInstance writes.
 */
package landemex

object RoundsArgKeys {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
