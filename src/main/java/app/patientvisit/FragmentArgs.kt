/*
 * Holds the Bundle keys that PatientVisitFragment uses to store and read its arguments.
 */
package app.patientvisit

internal object FragmentArgs {
    const val ARG_PARAM1 = "param1"
    const val ARG_PARAM2 = "param2"
}
