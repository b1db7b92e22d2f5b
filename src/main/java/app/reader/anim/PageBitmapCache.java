/*
 * Five-slot ring of page bitmaps, with a PageState and a dirty flag for each slot, addressed by
 * ChapterKeys through slotOf. The request methods enqueue PreparePageTask, BitmapDrawTask or
 * ShowPageTask on taskQueue, and they do nothing until taskQueue is set. getBitmap returns a
 * slot's bitmap only when the slot is ready, while getCachedBitmap returns it whenever the slot is
 * dirty. shiftPages rotates the ring on a page turn and retargets a running prepare task to follow
 * its page. Every method except the constructor and slotOf synchronizes on the cache instance.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Bitmap;
import android.util.Log;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.PageConstants;
import app.reader.page.PageItem;
import app.reader.engine.view.page.ChapterKeys;
import app.novel.reader.ad.AdController;

public class PageBitmapCache {
  public final ZLAndroidWidget widget;
  /**
   * Slot i holds the page whose ChapterKeys ordinal is i; slot 2 is also the fallback for other
   * keys.
   */
  public final Bitmap[] bitmaps = new Bitmap[5];
  public final PageState[] states = new PageState[5];
  /**
   * Each dirty flag travels with its bitmap during shifts. It lets getCachedBitmap hand out that
   * bitmap even when the slot is not ready.
   */
  public final boolean[] dirty = new boolean[5];
  public boolean marked = false;
  /**
   * Counts shifts down while adShowState is not 2. When it reaches exactly 0 the ad is reset;
   * starting from 2, the second such shift resets it.
   */
  public int adCount = 2;

  public PageThread taskQueue;

  /**
   * Allocated at the view size in setSize and dropped in clear.
   */
  public Bitmap offscreenBitmap;
  public int width;
  public int height;

  /**
   * Rotates the ring by one slot. Forward moves slots 1..4 down to 0..3 and reuses the old slot-0
   * bitmap as an empty slot 4; backward does the mirror. The ad counter is updated first, and the
   * method returns before rotating when BookInfoHelper.canShowPageAd(forward) is false.
   */
  public synchronized void shiftPages(boolean forward) {
    if (AdController.getInstance().adShowState == 2) {
       adCount = 2;
       } else {
                  adCount--;
      if (adCount == 0) {
         Log.d("adinside", "shift resetAdState()");
         AdController.getInstance().resetAd();
      }
    }
    if (!BookInfoHelper.canShowPageAd(forward)) {
      return;
    }
    int target_start = 7;
    PageTask preparePageTask = null;
    // Captures an unfinished PreparePageTask that is running right now, with its target slot, so
    // the target can move along with the ring.
    if (taskQueue != null && taskQueue.currentTask != null && !taskQueue.currentTask.finished && taskQueue.currentTask instanceof PreparePageTask) {
      preparePageTask = taskQueue.currentTask;
      target_start = preparePageTask.getTarget();
    }
    if (forward) {
      Bitmap bitmap = bitmaps[0];
      boolean bitmapDirty = dirty[0];
      for (int i = 0; i < 4; i++) {
        int ii = i + 1;
        bitmaps[i] = bitmaps[ii];
        states[i] = states[ii];
        dirty[i] = dirty[ii];
      }
      bitmaps[4] = bitmap;
      // The reused bitmap keeps its memory and dirty flag, but it must be prepared again.
      states[4] = PageState.empty;
      dirty[4] = bitmapDirty;
      // The target follows its page, e.g. a prepare task filling slot 3 now fills slot 2, where
      // that page's bitmap moved.
      --target_start;
    } else {
      Bitmap bitmap = bitmaps[4];
      boolean bitmapDirty = dirty[4];
      for (int i = 4; i > 0; --i) {
        int ii = i - 1;
        bitmaps[i] = bitmaps[ii];
        states[i] = states[ii];
        dirty[i] = dirty[ii];
      }
      bitmaps[0] = bitmap;
      states[0] = PageState.empty;
      dirty[0] = bitmapDirty;
      ++target_start;
    }
    if (taskQueue != null) {
      // finished is checked again here because the queue thread may complete the task during the
      // shift.
      if (preparePageTask != null && !preparePageTask.finished && preparePageTask instanceof PreparePageTask) {
        preparePageTask.setTarget(target_start);
      }
    }
  }

  public PageBitmapCache(ZLAndroidWidget widget) {
    this.widget = widget;
    for (int i = 0; i < 5; i++) {
      bitmaps[i] = null;
      states[i] = PageState.empty;
      dirty[i] = false;
    }
  }

  // Maps a page key to its slot in the five-page ring; unknown keys use the middle slot.
  public final int slotOf(ChapterKeys key) {
    switch (key.ordinal()) {
      case 0:
        return 0;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
    }
    return 2;
  }

  /**
   * References are dropped rather than recycled, and every slot must be prepared again.
   */
  public synchronized void clear() {
    for (int i = 0; i < 5; ++i) {
      if (bitmaps[i] != null) {
        bitmaps[i] = null;
      }
      states[i] = PageState.empty;
      dirty[i] = false;
    }
    if (offscreenBitmap != null) {
      offscreenBitmap = null;
    }
  }

  public synchronized void setSize(int w, int h) {
    // Non-positive sizes are ignored and leave the current bitmaps in place.
    if (w <= 0 || h <= 0) {
      return;
    }
    // A real size change discards every slot bitmap allocated at the old size, and requestPage
    // reallocates them lazily. A call with the same size does nothing.
    if (width != w || height != h) {
      width = w;
      height = h;
      for (int i = 0; i < 5; i++) {
        bitmaps[i] = null;
        states[i] = PageState.empty;
        dirty[i] = false;
      }
      try {
        offscreenBitmap = Bitmap.createBitmap(width, height, PageConstants.RGB565_CONFIG);
      } catch (OutOfMemoryError omen) {
        // On failure the field is not reassigned and only a gc hint is issued.
        System.gc();
      }
    }
  }

  /**
   * Does nothing before setSize has given a positive size. rendered=true forces the slot empty so
   * it is prepared again even if ready. Only empty slots enqueue a PreparePageTask, and a slot in
   * any other state is left alone.
   */
  public synchronized void requestPage(ChapterKeys key, boolean rendered) {
    if (width <= 0 || height <= 0) {
      return;
    }
    int slot = slotOf(key);
    PageThread queue = taskQueue;

    if (rendered) {
      states[slot] = PageState.empty;
    }
    if (queue != null) {
      if (states[slot] == PageState.empty) {
        // The slot bitmap is allocated lazily at the current size. If the allocation fails, the
        // task is still enqueued.
        if (bitmaps[slot] == null) {
          try {
            bitmaps[slot] = Bitmap.createBitmap(width, height, PageConstants.RGB565_CONFIG);
          } catch (Exception e) {
          } catch (OutOfMemoryError ome) {
            System.gc();
          }
        }
        queue.enqueue(new PreparePageTask(this, widget, slot, key, this));
      }
    }
  }

  /**
   * Draws into the caller's bitmap and leaves slot states untouched.
   */
  public synchronized void requestPageDraw(PageItem page, Bitmap b, PageTaskListener pageTaskListener) {
    PageThread queue = taskQueue;
    if (queue != null) {
      queue.enqueue(new BitmapDrawTask(this, widget, page, b, pageTaskListener));
    }
  }

  public synchronized void requestLoad(PageItem page, PageTaskListener finishedListener) {
    PageThread queue = taskQueue;
    if (queue != null) {
      queue.enqueue(new ShowPageTask(this, widget, page, finishedListener));
    }
  }

  /**
   * Returns null unless the slot is ready, so callers fall back to getCachedBitmap.
   */
  public synchronized Bitmap getBitmap(ChapterKeys key) {
    int slot = slotOf(key);
    if (states[slot] == PageState.ready) {
      return bitmaps[slot];
    } else {
      return null;
    }
  }

  public synchronized void trimTasks() {
    if (taskQueue != null) {
      // Drops the whole backlog once more than 10 tasks are waiting: 11 queued tasks are cleared,
      // 10 are kept.
      if (taskQueue.queue.size() > 10) {
        taskQueue.clearQueue();
      }
    }
  }

  public synchronized Bitmap getCachedBitmap(ChapterKeys key) {
    int slot = slotOf(key);
    if (dirty[slot]) {
      return bitmaps[slot];
    } else {
      return null;
    }
  }

  public synchronized void invalidate() {
    // Keeps the bitmaps and dirty flags but forces every slot to be prepared again.
    for (int i = 0; i < 5; i++) {
      states[i] = PageState.empty;
    }
  }

  public synchronized boolean isSlotEmpty(ChapterKeys key) {
    int slot = slotOf(key);
    return states[slot] == PageState.empty;
  }

  public synchronized boolean isReady(ChapterKeys key) {
    int slot = slotOf(key);
    return states[slot] == PageState.ready;
  }

  public synchronized void requestSlot(ChapterKeys key) {
    // Requests preparation without forcing, so a ready slot is left as it is.
    requestPage(key, false);
  }

  public synchronized void markEmpty(ChapterKeys key) {
    int slot = slotOf(key);
    states[slot] = PageState.empty;
  }
}
