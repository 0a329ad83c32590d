/*
 * Single-method callback that hands a string result back to its caller.
 */
package callback

interface ResultCallback {
    fun onResult(result:String)
}
