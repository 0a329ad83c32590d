/*
 * Bundle argument key constants shared by the fragments in this package.
 */
package app.patientvisit

const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
