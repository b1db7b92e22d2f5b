/*
 * Concrete binding for pop_negative_feedback_no_arrow. Its static tables place the root at slot 0,
 * a FrameLayout at slot 1 that holds both included layouts, the main and group bindings at slots 2
 * and 3, and two id'd views at slots 4 and 5. The two nested bindings are local fields 0 and 1,
 * with dirty flags 0x1L and 0x2L, and 0x4L is this binding's own flag. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on both nested bindings,
 * so the outer binding and its includes stay in step.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elririx.view.BR;
import com.elririx.view.R;

public class PopNegativeFeedbackNoArrowBindingImpl extends PopNegativeFeedbackNoArrowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root, the FrameLayout, two includes and two id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 1 is the parent view of the includes; each name is paired by position with its
        // slot (2, 3) and layout id, so these three arrays must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"pop_negative_feedback_main", "pop_negative_feedback_group"},
            new int[] {2, 3},
            new int[] {R.layout.pop_negative_feedback_main,
                R.layout.pop_negative_feedback_group});
        // The two tab-height views come after the include slots, at 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vi_tab_height_top, 4);
        sViewsWithIds.put(R.id.vi_tab_height_bottom, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The container of the two included layouts, kept privately since it has no id.
     */
    @NonNull
    private final FrameLayout mboundView1;

    public PopNegativeFeedbackNoArrowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 6 must match the size passed to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopNegativeFeedbackNoArrowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 is the two nested bindings. The casts follow the parent's parameter
        // order: group is slot 3, main slot 2, bottom view slot 5, top view slot 4.
        super(bindingComponent, root, 2
            , (com.elririx.view.databinding.PopNegativeFeedbackGroupBinding) bindings[3]
            , (com.elririx.view.databinding.PopNegativeFeedbackMainBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Root and container carry layout tags but no ids, so their tags are cleared here;
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the own flag 0x4L is set; the nested bindings mark themselves dirty through
                // their own invalidateAll calls below.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind so the rebind that follows finds them
        // dirty too.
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
        // Own flags are checked first; a clean outer binding still reports pending work if either
        // child is dirty.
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
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the included layouts observing the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeNegativeFeedbackMain.setLifecycleOwner(lifecycleOwner);
        includeNegativeFeedbackGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the main include and 1 the group include, matching the flag mapping;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNegativeFeedbackMain((com.elririx.view.databinding.PopNegativeFeedbackMainBinding) object, fieldId);
            case 1 :
                return onChangeIncludeNegativeFeedbackGroup((com.elririx.view.databinding.PopNegativeFeedbackGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNegativeFeedbackMain(com.elririx.view.databinding.PopNegativeFeedbackMainBinding IncludeNegativeFeedbackMain, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty and returns true; a change
        // to a single property of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNegativeFeedbackGroup(com.elririx.view.databinding.PopNegativeFeedbackGroupBinding IncludeNegativeFeedbackGroup, int fieldId) {
        // Same rule as for the main include, setting flag 0x2L instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not read afterwards: whatever was dirty, both children are executed
        // every time.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the main include's pending bindings now, then the group's, instead of waiting for
        // their own scheduled passes.
        executeBindingsOn(includeNegativeFeedbackMain);
        executeBindingsOn(includeNegativeFeedbackGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNegativeFeedbackMain
        flag 1 (0x2L): includeNegativeFeedbackGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
