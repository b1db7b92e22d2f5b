/*
 * Concrete binding for pop_debug. The constructor has mapBindings walk the root view and fill a
 * five-slot array: slot 0 holds the root FrameLayout and slots 1–4 hold the views listed in
 * sViewsWithIds. The typed views are then passed up to PopDebugBinding. The layout declares no
 * variables or observed fields, so binding work comes down to one dirty flag, which invalidateAll
 * sets and executeBindings clears under the object's lock.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.view.R;

public class PopDebugBindingImpl extends PopDebugBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its array slot. For example, R.id.ed_city goes to slot 2, which the
        // private constructor passes on as edCity.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_province, 1);
        sViewsWithIds.put(R.id.ed_city, 2);
        sViewsWithIds.put(R.id.ed_imei, 3);
        sViewsWithIds.put(R.id.sure_btn, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1. Any nonzero
     * value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;
    public PopDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root in slot 0 plus the four IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters: city is slot 2, IMEI is slot 3, province
        // is slot 1 and the button is slot 4. Zero local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags consistent with hasPendingBindings and
        // executeBindings, which may run on another thread.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means an invalidation that arrives
        // afterwards stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
