/*
 * Declares a single callback that receives one EvaResource through handle.
 */
package app.media

import com.yy.yyeva.mix.EvaResource

interface MediaCallback {
    fun handle(r: EvaResource)
}
