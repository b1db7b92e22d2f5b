/*
 * Shows the pull-to-refresh header text for the view model's state. setViewModel registers the
 * model as observable slot 0, so both a new model and a change reported by the current one set
 * dirty bits. executeBindings then maps REFRESHING and COMPLETE to their string resources, and
 * every other state, or no model at all, to the pull text. The single TextView is found by its
 * binding tag, and there is no ID table.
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

public class WidgetRefreshHeaderBindingImpl extends WidgetRefreshHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views are found by binding tags only: the FrameLayout root and one TextView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public WidgetRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves local field 0 for the view model registered in setViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is a change reported by the registered model, 0x2 is a new
                // model, and 0x4 is a full refresh.
                mDirtyFlags = 0x4L;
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
        // BR.viewModel is the only ID accepted; any other ID returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel ViewModel) {
        // Moves the listener on slot 0 from the old model to the new one, so the old model's
        // changes stop reaching onFieldChange. Passing null only removes the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending bits, for example a 0x4 from invalidateAll, set alongside 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so the valid range is 0 up to, but not including, 1.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                    // For slot 0 this sets 1L << 0 = 0x1, the model-changed bit.
                    mDirtyFlags |= (1L << localFieldId);
            }
            // Returning true tells the base class a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three bits lead to the same recomputation, so any non-zero value is enough.
        if (dirtyFlags != 0) {
            com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel viewModel = mViewModel;
            // The pull text is the default, used when the model is null and for any state other
            // than REFRESHING or COMPLETE.
            int textRes = R.string.view_refresh_pull;
            if (viewModel != null) {
                // For example, REFRESHING gives view_refresh_refreshing and COMPLETE gives
                // view_refresh_complete; anything else gives view_refresh_pull.
                switch (viewModel.getState()) {
                    case REFRESHING: textRes = R.string.view_refresh_refreshing; break;
                    case COMPLETE: textRes = R.string.view_refresh_complete; break;
                    default: textRes = R.string.view_refresh_pull; break;
                }
            }
            // Uses the resource-ID overload of setText, so the string comes from the view's own
            // resources.
            this.mboundView1.setText(textRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
