/*
 * Models an image request's outcome as a sealed type exposing the drawable and its request, plus a
 * Metadata value class.
 */
package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

sealed class ImageResult {

    abstract val drawable: Drawable

    abstract val request: ImageRequest

    data class Metadata(

        val memoryCacheKey: MemoryCache.Key?,

        val isSampled: Boolean,

        val dataSource: DataSource,

        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
