/*
 * Bundle keys under which DirectServiceDeptFragment.newInstance stores its arguments.
 */
package app.directservice

const val ARG_BUSINESS_TYPE = "businessType"
const val ARG_PARAM2 = "param2"
