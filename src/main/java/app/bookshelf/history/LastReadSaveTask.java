/*
 * Rebuilds the last-read JSON and caches it in LastReadHelper, even when null. It then clears the
 * dirty flag and logs the JSON text under a fixed event key through FastClickGuard.logEvent when
 * one was built.
 */
package app.bookshelf.history;

import android.content.Context;

import org.json.JSONObject;

import app.novel.offline.FastClickGuard;

public final class LastReadSaveTask implements Runnable
{
  public final Context ctx;

  public LastReadSaveTask(Context ctx)
  {
    this.ctx = ctx;
  }
  public void run()
  {
     JSONObject lastRead = LastReadHelper.lastReadCache;
     lastRead =  LastReadHelper.buildLastReadJson(ctx);
     LastReadHelper.lastReadCache = lastRead;
     LastReadHelper.cacheDirty = false;
     if (lastRead != null)
     {
     
     FastClickGuard.logEvent(ctx, "com.baidu.channel.novel.lastreadbook", lastRead.toString());
     }   
  }
}
