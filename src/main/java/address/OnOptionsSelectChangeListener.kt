/*
 * Receives wheel indices; every call shown leaves options5 at 0.
 */
package address

interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int, options4: Int, options5: Int = 0)
}
