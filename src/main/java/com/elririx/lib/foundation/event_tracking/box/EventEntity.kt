/*
 * Stores tracked events as ObjectBox rows holding the adapter, event name, parameters serialized
 * by JsonUtils and a creation time in milliseconds, with add queuing each insert as an
 * asynchronous store transaction so the caller never waits on the write.
 */
package com.elririx.lib.foundation.event_tracking.box

import android.content.Context
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class EventEntity(
  @Id var id: Long = 0,
  var adapter: String? = null,
  var name: String? = null,
  var data: String? = null,
  var timestamp: Long = System.currentTimeMillis()
) {
  companion object {
    val box: Box<EventEntity> by lazy { ObjectBoxUtils.boxStore.boxFor(EventEntity::class.java) }

    fun add(ctx: Context, adapter: String, name: String, params: Map<String, Any>?) {
      val f = Runnable {
        val s = try {
          JsonUtils.serialize(params)
        } catch (e: Throwable) {
          Logger.e(e, "Can not serialize event data")
          // If serialization throws, the event is still stored, only with null data.
          null
        }
        box.put(EventEntity(adapter = adapter, name = name, data = s))
      }
      ObjectBoxUtils.boxStore.runInTxAsync(f, null)
    }
  }
}
