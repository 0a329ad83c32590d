package app.media

import com.yy.yyeva.mix.g_2

/**
 * Receives one item of the type MediaLoader methods take.
 */
interface MediaCallback {
    fun handle(r: g_2)
}
