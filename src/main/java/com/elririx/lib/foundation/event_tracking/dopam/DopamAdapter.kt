/*
 * Turns activity and fragment lifecycle changes into named events that carry the context's simple
 * class name. Each event that canLogEvent allows either goes straight to DopamLogDaemon, or is
 * stored as a row tagged "dopam" and a daemon send is scheduled.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.ConfigsProvider
import com.elririx.lib.foundation.event_tracking.EventTracking.State
import com.elririx.lib.foundation.event_tracking.box.EventEntity

class DopamAdapter(config: ConfigsProvider.Model.AdapterConfig): Adapter(config) {
  override fun onActivityStateChanged(ctx: Context, state: State) {
    val name = when (state) {
      State.Resume -> "activity_resume"
      State.Pause -> "activity_pause"
    }
    val params = mapOf("class" to ctx.javaClass.simpleName)
    onEvent(ctx, name, params)
  }

  override fun onFragmentStateChanged(ctx: Context, pageName: String, state: State) {
    val name = when (state) {
      State.Resume -> "page_start"
      State.Pause -> "page_end"
    }
    // The class is that of ctx, not of the fragment, so pageName is what tells pages apart.
    val params = mapOf("name" to pageName, "class" to ctx.javaClass.simpleName)
    onEvent(ctx, name, params)
  }

  override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?, sendImmediate: Boolean) {
    if (canLogEvent(eventName)) {
      // An event sent at once is not stored too, or the next batch would send it again.
      if (sendImmediate) {
        DopamLogDaemon.sendImmediate(eventName, params)
      } else {
        // The insert runs asynchronously, so the row may not be committed yet when schedule is
        // called.
        EventEntity.add(ctx, "dopam", eventName, params)
        DopamLogDaemon.schedule()
      }
    }
  }
}
