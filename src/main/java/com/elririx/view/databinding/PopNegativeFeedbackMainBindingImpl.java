/*
 * Concrete binding for the pop_negative_feedback_main layout. A static table maps the layout's
 * view ids to slots in the array that mapBindings fills while walking the view tree, and the
 * private constructor hands each slot to the matching field of the parent class. The layout has no
 * variables or observed fields, so dirty tracking comes down to a single flag: invalidateAll sets
 * it and executeBindings clears it without changing any view.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.ui.views.NormalTextView;

public class PopNegativeFeedbackMainBindingImpl extends PopNegativeFeedbackMainBinding {

    /**
     * No included layouts, so mapBindings only resolves plain views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so the ids take slots 1 to 7 and the array needs 8
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_diss_like, 1);
        sViewsWithIds.put(R.id.lin_diss_report, 2);
        sViewsWithIds.put(R.id.tv_diss_report, 3);
        sViewsWithIds.put(R.id.lin_diss_black, 4);
        sViewsWithIds.put(R.id.tv_diss_black, 5);
        sViewsWithIds.put(R.id.lin_diss_shield, 6);
        sViewsWithIds.put(R.id.tv_diss_shield, 7);
    }

    public PopNegativeFeedbackMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 here must stay one more than the highest slot in sViewsWithIds, or the
        // constructor's array reads go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopNegativeFeedbackMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: lin_diss_black was put at
        // slot 4, so bindings[4] goes first, and bindings[0], the root, becomes
        // llNegativeFeedbackMain.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (NormalTextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Clears the tag the root carried from the layout, then setRootTag stores this binding on
        // the root so a later bind call on that view can find it.
        this.llNegativeFeedbackMain.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones; this resets it to the single flag and asks for the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding uses, standing for "everything".
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no case to handle, so every change report returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock keeps a concurrent invalidateAll from
        // being lost; with nothing bound, the copied value is not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
