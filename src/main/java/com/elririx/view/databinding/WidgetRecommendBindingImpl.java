/*
 * Binds the recommend strip to its view model. The model arrives through setRecommendViewModel or
 * the generic setVariable, which marks the binding dirty and schedules a rebind. executeBindings
 * then wires two click listeners to the model's openRecommend and close methods. All four views
 * are found by their binding tags alone, since no view IDs are mapped, and every rebind reapplies
 * both listeners from whichever model is held at that moment.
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

public class WidgetRecommendBindingImpl extends WidgetRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID table, mapBindings finds the root and the three bound children only by their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The first text view has its tag cleared, but nothing is bound to it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public WidgetRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then the two text views and the image at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches the listeners, or clears them while the model
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means refresh everything and 0x1 means the view model changed; any non-zero
                // value triggers a pass.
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
        // BR.recommendViewModel is the only ID accepted; any other ID returns false, so a caller
        // setting variables generically can tell the value was not used.
        if (BR.recommendViewModel == variableId) {
            setRecommendViewModel((com.elririx.view.ui.views.RecommendOneClickOpenViewLayout.RecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, in which case the next pass removes both listeners.
     */
    public void setRecommendViewModel(@Nullable com.elririx.view.ui.views.RecommendOneClickOpenViewLayout.RecommendViewModel RecommendViewModel) {
        this.mRecommendViewModel = RecommendViewModel;
        synchronized(this) {
            // OR rather than assignment keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding that its bindable property changed.
        notifyPropertyChanged(BR.recommendViewModel);
        // Schedules executeBindings; several calls before it runs still produce a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not registered as an observable, so changes inside it do not reach this
        // binding; only a new setRecommendViewModel call causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both bits lead to the same work, so the check is only for any bit being set.
        if (dirtyFlags != 0) {
            // The model is copied into a final local so each lambda keeps the model present at
            // this pass, even if the field is replaced before a click.
            final com.elririx.view.ui.views.RecommendOneClickOpenViewLayout.RecommendViewModel vm = mRecommendViewModel;
            // Tapping the second text view calls openRecommend. With a null model the listener is
            // set to null, so a tap does nothing.
            this.mboundView2.setOnClickListener(vm == null ? null : v -> vm.openRecommend(v));
            // Tapping the image calls close, with the same null rule.
            this.mboundView3.setOnClickListener(vm == null ? null : v -> vm.close(v));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
