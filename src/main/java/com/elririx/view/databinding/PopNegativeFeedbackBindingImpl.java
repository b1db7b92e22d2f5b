/*
 * Maps the popup's views and its two included layouts into the base class fields. It passes
 * invalidation, pending checks, the lifecycle owner and binding passes on to both includes, always
 * handling main before group. The layout has no variables of its own. executeBindings therefore
 * only clears this binding's flags and then runs the main include followed by the group include on
 * every pass.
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

public class PopNegativeFeedbackBindingImpl extends PopNegativeFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout and 1 is the FrameLayout holding both includes.
        // Slots 2 and 3 get the main and group bindings, and slots 4 to 7 get the views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"pop_negative_feedback_main", "pop_negative_feedback_group"},
            new int[] {2, 3},
            new int[] {R.layout.pop_negative_feedback_main, R.layout.pop_negative_feedback_group});
        sViewsWithIds = new SparseIntArray();
        // The four views are matched by id: top and bottom View fields in 4 and 5, top and bottom
        // arrows in 6 and 7.
        sViewsWithIds.put(R.id.vi_tab_height_top, 4);
        sViewsWithIds.put(R.id.vi_tab_height_bottom, 5);
        sViewsWithIds.put(R.id.img_arrow_top, 6);
        sViewsWithIds.put(R.id.img_arrow_bottom, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public PopNegativeFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopNegativeFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields; the slots are passed in the base constructor's order:
        // arrows 7 and 6, group 3, main 2, Views 5 and 4.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.elririx.view.databinding.PopNegativeFeedbackGroupBinding) bindings[3]
            , (com.elririx.view.databinding.PopNegativeFeedbackMainBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor invalidates the popup and both includes, so the first pass binds all
        // three.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4; onFieldChange only ever adds 0x1 or 0x2.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated before the rebind request, so the scheduled pass finds
        // them dirty.
        includeNegativeFeedbackMain.invalidateAll();
        includeNegativeFeedbackGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in either include makes the popup pending; main is checked before group.
        if (includeNegativeFeedbackMain.hasPendingBindings()) {
            return true;
        }
        if (includeNegativeFeedbackGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables, every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding, so their lifecycle-aware observations
        // follow the popup.
        super.setLifecycleOwner(lifecycleOwner);
        includeNegativeFeedbackMain.setLifecycleOwner(lifecycleOwner);
        includeNegativeFeedbackGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: id 1 ORs in 0x2 and returns true, so a rebind is requested; ids below 0 or
        // above 1 return false.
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
            // The flags are cleared but not tested, because the popup has no expressions of its
            // own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings on every pass, main first, then group.
        executeBindingsOn(includeNegativeFeedbackMain);
        executeBindingsOn(includeNegativeFeedbackGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
