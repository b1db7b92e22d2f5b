/*
 * Renders one page into the cache's offscreen bitmap and swaps it into slot index. Under lock, an
 * empty slot is claimed as preparing. Drawing happens outside the lock, and then the result is
 * committed under lock again. target redirects the slot: 0 to 4 replace index, while a negative
 * value or 5 finishes without work. The default 6 keeps the constructor's index.
 */
package app.reader.anim;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.engine.view.page.ChapterKeys;
/**
 * 将目标位置的页面渲染到缓存位图
 */
public class PreparePageTask extends PageTask {

    public final PageBitmapCache cache;

    public ZLAndroidWidget widget;

    public int index;

    public int target;

    public ChapterKeys renderer;

    public PageBitmapCache lock;

    public PreparePageTask(PageBitmapCache widget,
                           ZLAndroidWidget renderer, int reference, ChapterKeys rendererPool, PageBitmapCache lock) {
        super(widget, null);
        this.cache = widget;
        this.target = 6;
        this.widget = renderer;
        this.index = reference;
        this.renderer = rendererPool;
        this.lock = lock;
    }

    @Override
    public void execute() {
        final ZLAndroidWidget renderer = widget;
        final Bitmap bitmap = cache.bitmaps[index];
        final Bitmap offscreen = cache.offscreenBitmap;
        if (renderer != null && !finished && bitmap != null
                && !bitmap.isRecycled() && offscreen != null
                && !offscreen.isRecycled()) {
            synchronized (lock) {
                // The target is checked both before and after drawing, because setTarget may
                // change it from another thread while the page is being rendered.
                if (target >= 0 && target < 5) {
                    index = target;
                } else {
                    if (target < 0 || target == 5) {
                        finished = true;
                        return;
                    }
                }
                // Only an empty slot is rendered; a ready or preparing slot ends the task without
                // drawing.
                if (cache.states[index] != PageState.empty || finished) {
                    finished = true;
                    return;
                }
                cache.states[index] = PageState.preparing;
            }
            final boolean res = renderer.drawPage(cache.offscreenBitmap, this.renderer);
            synchronized (lock) {
                if (target >= 0 && target < 5) {
                    index = target;
                } else {
                    if (target < 0 || target == 5) {
                        finished = true;
                        return;
                    }
                }
                // The swap reuses the two bitmaps: the slot's old bitmap becomes the next
                // offscreen buffer, so nothing is allocated. A failed draw returns the slot to
                // empty.
                if (res && cache.states[index] == PageState.preparing) {
                    final Bitmap tmp = cache.offscreenBitmap;
                    cache.offscreenBitmap = cache.bitmaps[index];
                    cache.bitmaps[index] = tmp;
                    cache.states[index] = PageState.ready;
                    cache.dirty[index] = true;
                } else {
                    cache.states[index] = PageState.empty;
                }
            }
        }

        finished = true;
    }

    @Override
    public void setTarget(final int target) {
        this.target = target;
    }

    @Override
    public int getTarget() {
        // Returns index, the slot actually used, not the raw target.
        return index;
    }

}
