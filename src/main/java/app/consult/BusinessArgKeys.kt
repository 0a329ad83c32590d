/*
 * Holds string keys for Bundle arguments; these two are "businessType" and "param2".
 */
package app.consult

object BusinessArgKeys {
    /** 业务类型 */
    const val BUSINESS_TYPE_KEY: String = "businessType"

    const val PARAM2_KEY: String = "param2"
}
