/*
 * Binds a DopamItemModel to a news info row made of a hot icon, the source text, a relative time
 * string and a remove-item frame. setModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads hasTag("__HOT__"), isRecommend and getSource from the model once, and it
 * formats the time with TimeUtils.fromNow. It then writes all five view properties together
 * whenever bit 0x1 or 0x2 is set. Only the remove icon is found by id; the other views are found
 * by their layout tags, which are then cleared.
 */
package com.elririx.view.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.ui.views.ItemSubTitleTextView;

public class WidgetNewsInfoGroupBindingImpl extends WidgetNewsInfoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the remove icon lacks a binding expression, so it alone is mapped by id, to slot 5.
        // Slots 0 to 4 are the root, hot icon, source, time and remove frame.
        sViewsWithIds.put(R.id.ib_remove_item, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final AppCompatImageView tvHot;
    @NonNull
    private final ItemSubTitleTextView tvSource;
    @NonNull
    private final ItemSubTitleTextView tvTime;

    public WidgetNewsInfoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetNewsInfoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // flRemoveItem has a bound visibility, so its tag is cleared like the others; ibRemoveItem
        // is left untouched.
        this.flRemoveItem.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvHot = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.tvHot.setTag(null);
        this.tvSource = (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[2];
        this.tvSource.setTag(null);
        this.tvTime = (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[3];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit; it replaces the all-ones initial value.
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
        // Accepts only BR.model and returns false for any other id.
        if (BR.model == variableId) {
            setModel((com.elririx.view.component.dopamList.DopamItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so updates made during this pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        java.lang.String modelGetSource = null;
        int tvSourceVISIBLEGONE = 0;
        int flRemoveItemVISIBLEGONE = 0;
        com.elririx.view.component.dopamList.DopamItemModel model = mModel;
        int tvHotVISIBLEGONE = 0;
        java.lang.String timeStampToDataStr = null;
        boolean hasTagModelTag = false;
        boolean modelIsRecommend = false;
        boolean modelIsNewsSourceEmpty = false;

        // Both a new model (0x1) and a full refresh (0x2) recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model all three reads are skipped, leaving false, false and null;
                // the hot icon, remove frame and source then all become GONE.
                if (model != null) {
                    // read model.hasTag("__HOT__")
                    hasTagModelTag = model.hasTag("__HOT__");
                    // read model.isRecommend()
                    modelIsRecommend = model.isRecommend();
                    // read model.getSource()
                    modelGetSource = model.getSource();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTagModelTag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsRecommend) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read com.elririx.view.utils.TimeUtils.fromNow(model)
                timeStampToDataStr = com.elririx.view.utils.TimeUtils.fromNow(model);

                // read model.hasTag("__HOT__") ? View.VISIBLE : View.GONE
                tvHotVISIBLEGONE = ((hasTagModelTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isRecommend() ? View.VISIBLE : View.GONE
                flRemoveItemVISIBLEGONE = ((modelIsRecommend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read TextUtils.isEmpty(model.getSource())
                modelIsNewsSourceEmpty = TextUtils.isEmpty(modelGetSource);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsNewsSourceEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TextUtils.isEmpty(model.getSource()) ? View.GONE : View.VISIBLE
                tvSourceVISIBLEGONE = ((modelIsNewsSourceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a hot, non-recommended model with source "abc" gives tvHot VISIBLE,
        // flRemoveItem GONE, and tvSource showing abc and VISIBLE. tvTime gets whatever
        // TimeUtils.fromNow returned for that model.
        if ((dirtyFlags & 0x3L) != 0) {

            // All five properties are written in one block, so each rebind refreshes them together
            // even if only one input changed.
            this.flRemoveItem.setVisibility(flRemoveItemVISIBLEGONE);
            this.tvHot.setVisibility(tvHotVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, modelGetSource);
            this.tvSource.setVisibility(tvSourceVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeStampToDataStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
