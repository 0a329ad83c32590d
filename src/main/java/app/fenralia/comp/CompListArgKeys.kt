/*
 * Names the param1 and param2 keys, matching ARG_PARAM1 and ARG_PARAM2.
 */
package app.fenralia.comp

object CompListArgKeys {
    const val PARAM1 = "param1"
    const val PARAM2 = "param2"
}
