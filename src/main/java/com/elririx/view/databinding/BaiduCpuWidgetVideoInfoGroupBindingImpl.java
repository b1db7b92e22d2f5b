/*
 * Fills the video info group from its model. setModel stores the model, sets bit 0x1 and requests
 * a rebind, and invalidateAll replaces the flags with 0x2. executeBindings reads and clears the
 * flags under the lock and, if any bit was set, rewrites all four views. Besides label, author and
 * update time, it formats the play count through a string resource and shows that view only when
 * the model says it should be visible. No observable fields are registered, so onFieldChange has
 * nothing to mark.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.elririx.view.BR;
import com.elririx.view.R;

public class BaiduCpuWidgetVideoInfoGroupBindingImpl extends BaiduCpuWidgetVideoInfoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null because there are no included layouts and no views looked up by id
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BaiduCpuWidgetVideoInfoGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots: the root at 0, then label at 1, source at 2, time at 3 and
        // play count at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaiduCpuWidgetVideoInfoGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order of label, play count, source and time,
        // hence slots 1, 4, 2, 3.
        super(bindingComponent, root, 0
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[1]
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[4]
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[2]
            , (com.elririx.view.ui.views.ItemSubTitleTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty once, so the views are written on the first pending bind even
        // without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.model == variableId) {
            setModel((com.elririx.baidu.data.model.BaiDuCpuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elririx.baidu.data.model.BaiDuCpuModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit under the lock that executeBindings uses, so the flag is not lost
            // between its read and its clear.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            com.elririx.baidu.data.model.BaiDuCpuModel model = mModel;
            java.lang.String label = model == null ? null : model.getLable();
            java.lang.String author = model == null ? null : model.getAuthor();
            java.lang.String updateTime = model == null ? null : model.getUpdateTime();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, label);
            // The label is GONE for a null model or when getLableIsEmpty returns true; otherwise
            // it is VISIBLE.
            this.tvLabel.setVisibility(model == null || model.getLableIsEmpty() ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, author);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, updateTime);
            // The watching_times string is formatted with getPlayCounts as its argument and read
            // from the view's own resources; a null model gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCounts, model == null ? null : this.tvPlayCounts.getResources().getString(R.string.watching_times, model.getPlayCounts()));
            // The play count text is written before this check, so it is set even when the view
            // ends up GONE; it shows only for a non-null model whose getPlayCountsShouldVisible
            // returns true.
            this.tvPlayCounts.setVisibility(model != null && model.getPlayCountsShouldVisible() ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
