/*
 * Runnable that, once the item's image is marked ready, sets the adapter's cached bitmap on a view
 * group's first child, hides its second child and clears emptyShown.
 */
package app.reader.anim;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.reader.page.PageItem;

/**
 * 延迟图片加载 Task — 所属 PageListAdapter。
 *
 * <p>图片就绪后，把缓存的位图设置到第一个子视图，隐藏第二个子视图，
 * 并调用 setEmptyShown(false)。
 */
public class ImageLoadTask implements Runnable {

    public final PageListAdapter owner;
    public final View view;
    public final PageItem item;

    public ImageLoadTask(PageListAdapter owner, View view, PageItem pageInfo) {
        this.owner = owner;
        this.view = view;
        this.item = pageInfo;
    }

    @Override
    public void run() {
        // A null callback ends the task before any check.
        if (this.owner.callback == null) {
            return;
        }
        try {
            // Any missing view, item, cache or status map, or a status other than ready, returns
            // without change.
            if (this.view == null || !(this.view instanceof ViewGroup)
                    || this.item == null
                    || this.owner.bitmapCache == null
                    || this.owner.bitmapStatusMap == null
                    || this.owner.bitmapStatusMap.get(this.item.imageKey)
                        != PageState.ready) {
                return;
            }

            // Fewer than two children also returns.
            if (((ViewGroup) this.view).getChildCount() < 2) {
                return;
            }

            View imageChild = ((ViewGroup) this.view).getChildAt(0);
            View progressChild = ((ViewGroup) this.view).getChildAt(1);
            if (imageChild == null || progressChild == null) {
                return;
            }

            // A first child that is not an ImageView gets no bitmap, yet the second child is still
            // hidden and emptyShown still cleared.
            if (imageChild instanceof ImageView) {
                ImageView imageView = (ImageView) imageChild;
                Bitmap bitmap = (Bitmap) this.owner.bitmapCache
                        .get(this.item.imageKey);
                imageView.setImageBitmap(bitmap);
            }

            progressChild.setVisibility(View.GONE);
            this.owner.emptyShown = false;

        } catch (Exception ex) {
            // Exceptions are only printed, never rethrown.
            ex.printStackTrace();
        }
    }
}
