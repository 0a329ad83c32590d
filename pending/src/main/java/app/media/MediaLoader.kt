package app.media

import android.graphics.Bitmap
import com.yy.yyeva.mix.g_2
import com.yy.yyeva.mix.h_2

/**
 * Results come back through callbacks rather than return values.
 */
interface MediaLoader {
    fun fetchInfo(r: g_2, callback: (id: String, md5: String) -> Unit)

    fun loadThumbnail(r: g_2, callback: (bitmap: Bitmap, info: h_2.b_2) -> Unit)

    fun prefetch(list: List<g_2>)
}
