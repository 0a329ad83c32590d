/*
 * Holds the argument key that both fragments use for their second parameter.
 */
package app.consult

object BundleKeys {
    const val param2Key = "param2"
}
