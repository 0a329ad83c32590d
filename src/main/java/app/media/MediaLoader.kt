/*
 * Declares loading for EvaResource values: an id and md5 pair, a thumbnail with its fit type, and
 * prefetching of a list.
 */
package app.media

import android.graphics.Bitmap
import com.yy.yyeva.mix.EvaResource
import com.yy.yyeva.mix.EvaSrc

interface MediaLoader {
    fun fetchInfo(r: EvaResource, callback: (id: String, md5: String) -> Unit)

    fun loadThumbnail(r: EvaResource, callback: (bitmap: Bitmap, info: EvaSrc.FitType) -> Unit)

    fun prefetch(list: List<EvaResource>)
}
