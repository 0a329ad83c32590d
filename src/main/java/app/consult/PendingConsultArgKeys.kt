/*
 * Declares two file-private bundle argument key constants, usable only inside this file.
 */
package app.consult

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
