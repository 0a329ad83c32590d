/*
 * Bundle keys that FenraLiaCompListFragment.create writes and onCreate reads back.
 */
package app.fenralia.comp

const val ARG_PARAM1 = "param1"

const val ARG_PARAM2 = "param2"
