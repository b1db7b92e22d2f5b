/*
 * Turns one DopamItemModel into the row's text and visibility by way of a bitmask of pending
 * changes. setModel and invalidateAll set bits under the object lock and ask for a rebind.
 * executeBindings later copies and clears the mask in one locked step, reads the model, and pushes
 * text and visibility to the source, comment, datetime and remove-item views. A null model yields
 * an empty-looking row: zero reads, no source, not recommended.
 */
package com.elririx.view.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.utils.NumberUtils;
import com.elririx.view.utils.TimeUtils;

public class WidgetVideoInfoGroupBindingImpl extends WidgetVideoInfoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the remove button is found by its resource id, in binding slot 5; the other slots
        // come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_remove_item, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WidgetVideoInfoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers slots 0 to 5: the root LinearLayout, source, comment, datetime, the
        // remove frame, and the remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers in these casts must match the order used in the layout, or the wrong view
     * lands in each field.
     */
    private WidgetVideoInfoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[2]
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[1]
            );
        // Views that were reached through tags have those tags cleared after mapping; the button
        // found by id is left alone.
        this.comment.setTag(null);
        this.datetime.setTag(null);
        this.flRemoveItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty, so the first frame renders even though no model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with the single invalidate-all bit,
                // which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a caller can tell the variable was not taken.
        if (BR.model == variableId) {
            setModel((com.elririx.view.component.dopamList.DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel Model) {
        // Set before the flag, so a rebind that sees the 0x1 bit also sees the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the model property, then schedules the view update instead of
        // running it inline.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset share one locked block, so a setModel during binding leaves its bit for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DopamItemModel model = mModel;
        String sourceText = null;
        int commentVisibility = 0;
        String datetimeText;
        int removeItemVisibility;
        int sourceVisibility;
        String commentText;

        // Either a new model or invalidate-all forces every derived value to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean modelIsRecommend;
            Long modelReadCount;
            String modelSource;
            if (model != null) {
                modelIsRecommend = model.isRecommend();
                modelReadCount = model.getRead_count();
                modelSource = model.getSource();
            } else {
                // With no model, the read count unboxes to 0 and the source is empty, so the
                // comment and source views are hidden; the remove frame is hidden because
                // recommend is false.
                modelReadCount = null;
                modelSource = null;
                modelIsRecommend = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= modelIsRecommend ? 0x20L : 0x10L;
            }
            datetimeText = TimeUtils.fromNow(model);
            // Only recommended items show the remove-item frame.
            removeItemVisibility = modelIsRecommend ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null Long into 0 instead of throwing.
            long readCount = ViewDataBinding.safeUnbox(modelReadCount);
            // The source text is formatted even when the source is empty; in that case the view is
            // hidden below, so the string is never seen.
            sourceText = this.source.getResources().getString(R.string.media_from, modelSource);
            boolean sourceIsEmpty = TextUtils.isEmpty(modelSource);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sourceIsEmpty ? 0x80L : 0x40L;
            }
            String abbreviatedReadCount = NumberUtils.abbreviate(readCount);
            // For example, 999 reads hides the comment view, while 1000 shows it with the
            // abbreviated count in the watching_times text.
            boolean showReadCount = readCount >= 1000;
            sourceVisibility = sourceIsEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showReadCount ? 0x8L : 0x4L;
            }
            commentText = comment.getResources().getString(R.string.watching_times, abbreviatedReadCount);
            if (!showReadCount) {
                // Otherwise commentVisibility keeps its initial 0, which is View.VISIBLE.
                commentVisibility = View.GONE;
            }
        } else {
            // These placeholders are never applied, because the block that writes to the views
            // checks the same mask.
            datetimeText = null;
            commentText = null;
            sourceVisibility = 0;
            removeItemVisibility = 0;
        }
        // Views are touched only when the model or invalidate-all bit was set, so a pass with no
        // changes does no view work.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.comment, commentText);
            this.comment.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(this.datetime, datetimeText);
            this.flRemoveItem.setVisibility(removeItemVisibility);
            TextViewBindingAdapter.setText(this.source, sourceText);
            this.source.setVisibility(sourceVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: invalidate all
        0x4L / 0x8L: read count below / at least 1000
        0x10L / 0x20L: model not recommended / recommended
        0x40L / 0x80L: source not empty / empty
    */
}
