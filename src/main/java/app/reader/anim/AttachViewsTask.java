/*
 * Runnable that puts the reader's list, touch overlay, header image and footer image into the
 * pager's container, then makes the container visible. Each view is added only when it has no
 * parent, so running the task again does not add a view twice. Nothing happens while the pager has
 * no container, and each run sets the static flag sPendingAd.
 */
package app.reader.anim;

import android.view.View;
import android.widget.RelativeLayout;

public class AttachViewsTask implements Runnable {
    public final ShiftPageViewController pager;
    public AttachViewsTask(ShiftPageViewController pager) { this.pager = pager; }
        @Override public void run() {
            if (ShiftPageViewController.getContainer(pager) != null) {
                if (ShiftPageViewController.getListView(pager).getParent() == null) {
                    // List and overlay sit between the header and footer images
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    // Rules 3 and 2 are RelativeLayout.BELOW and ABOVE, resolved by sibling id at
                    // layout. The list and overlay share this one params object, so both fill the
                    // same band between the two images.
                    params.addRule(3, ShiftPageViewController.getHeaderImage(pager).getId());
                    params.addRule(2, ShiftPageViewController.getFooterImage(pager).getId());
                    ShiftPageViewController.getContainer(pager).addView(ShiftPageViewController.getListView(pager), params);
                    if (ShiftPageViewController.getOverlayView(pager).getParent() == null) {
                        ShiftPageViewController.getContainer(pager).addView(ShiftPageViewController.getOverlayView(pager), params);
                    }
                    // The overlay is hidden whenever the list is newly attached, even if the
                    // overlay was already in the container.
                    ShiftPageViewController.getOverlayView(pager).setVisibility(View.GONE);
                }
                if (ShiftPageViewController.getHeaderImage(pager).getParent() == null) ShiftPageViewController.getContainer(pager).addView(ShiftPageViewController.getHeaderImage(pager));
                if (ShiftPageViewController.getFooterImage(pager).getParent() == null) ShiftPageViewController.getContainer(pager).addView(ShiftPageViewController.getFooterImage(pager));
                ShiftPageViewController.getContainer(pager).setVisibility(View.VISIBLE);
                ShiftPageViewController.sPendingAd = true;
            }
        }
    }
