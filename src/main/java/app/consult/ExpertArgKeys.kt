/*
 * Holds Bundle keys; ExpertListFragment writes expertType under PARAM1_KEY and reads it back.
 */
package app.consult

object ExpertArgKeys {
    const val PARAM1_KEY: String = "param1"

    const val PARAM2_KEY: String = "param2"
}
