/*
 * Binds the page title into a text view and shows or hides two image views from the
 * WebDetailViewModel's observable booleans. Bits 0x1 and 0x2 track those two observables, 0x4 the
 * title, 0x8 the view model and 0x10 a full invalidate. Any change sets its bit and requests a
 * rebind, and any nonzero flag makes executeBindings redo all three view updates.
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

public class ActivityWebDetailContainerBindingImpl extends ActivityWebDetailContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Toolbar takes slot 1 and root_layout slot 5; slots 0, 2, 3 and 4 are the views held in
        // the mboundView fields.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.root_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public ActivityWebDetailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebDetailContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observable boolean registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the layout tag used to find that view, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four bits in use, so it never overlaps a specific change.
                mDirtyFlags = 0x10L;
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
        // Ids other than these two return false, telling the caller that this layout has no such
        // variable.
        if (BR.pageTitle == variableId) {
            setPageTitle((java.lang.String) variable);
        }
        else if (BR.webDetailViewModel == variableId) {
            setWebDetailViewModel((com.elririx.view.ui.activity.model.WebDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageTitle(@Nullable java.lang.String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized(this) {
            // Bit 0x4 marks a new title; the rebind still rewrites all three views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageTitle);
        super.requestRebind();
    }

    public void setWebDetailViewModel(@Nullable com.elririx.view.ui.activity.model.WebDetailViewModel WebDetailViewModel) {
        this.mWebDetailViewModel = WebDetailViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model, whose observables are then registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.webDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the two registrations; toggling showRightDeleteImg, field 1, sets bit
        // 0x2.
        if (localFieldId >= 0 && localFieldId < 2) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change during the bind sets a fresh
            // bit and leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The view model is read once, so both observables come from the same instance during
            // this pass.
            com.elririx.view.ui.activity.model.WebDetailViewModel viewModel = mWebDetailViewModel;
            androidx.databinding.ObservableBoolean showTextSize = null;
            androidx.databinding.ObservableBoolean showRightDelete = null;
            if (viewModel != null) {
                showTextSize = viewModel.isShowTextSizeChangeImg();
                showRightDelete = viewModel.getShowRightDeleteImg();
            }
            // Registering a new observable drops the listener on the old one, and null drops it
            // without adding one.
            updateRegistration(0, showTextSize);
            updateRegistration(1, showRightDelete);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mPageTitle);
            // A missing observable counts as false, so without a view model both icons are GONE
            // and take no space.
            this.mboundView3.setVisibility(showTextSize != null && showTextSize.get() ? View.VISIBLE : View.GONE);
            this.mboundView4.setVisibility(showRightDelete != null && showRightDelete.get() ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
