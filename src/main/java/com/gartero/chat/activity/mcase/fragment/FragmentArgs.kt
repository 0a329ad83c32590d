/*
 * Bundle keys shared by AllCaseListFragment's newInstance and onCreate.
 */
package com.gartero.chat.activity.mcase.fragment

const val ARG_COMP_STATUS= "param1"
const val ARG_BUSINESS_TYPE = "param2"
