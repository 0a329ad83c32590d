/*
 * Holds two string constants for use as Bundle argument keys.
 */
package app.consult

object ConsultArgKeys {
    const val PARAM1_KEY: String = "param1"

    const val PARAM2_KEY: String = "param2"
}
