/*
 * Base for one ad position: load fetches ads and consume hands out one Advertising or null.
 * Subclasses report results as LoadEvent or ErrorEvent on EventBus.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.models.SourceModel

abstract class Source(val ctx: Context, val provider: Provider, val model: SourceModel) {

    override fun toString(): String {
        return model.toString()
    }

    open fun load() {}
    open fun clear() {}
    abstract fun consume(): Advertising?
    open fun destroy() {}

    class LoadEvent(val source: Source, val count: Int)
    class ErrorEvent(val source: Source, val message: String)
}
