/*
 * Concrete binding for toast_back_press: it takes the root FrameLayout and tvMsg out of the
 * inflated tree and shows the msg string in tvMsg. setMsg stores the string, sets dirty bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits under the lock and calls
 * setText when 0x1 or the invalidate bit 0x2 is set. No observed fields exist, so onFieldChange
 * always returns false.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the "press back again" toast; the text comes from the msg variable.
 */
public class ToastBackPressBindingImpl extends ToastBackPressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ToastBackPressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 is tvMsg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToastBackPressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.tvMsg.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It passes the 0x3 mask, so the text is rewritten
                // even when msg was never set.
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
        // Id 1 is the only variable and matches the id that setMsg passes to
        // notifyPropertyChanged. Other ids return false.
        if (1 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable java.lang.String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // Bit 0x1 marks msg as changed. The text is set on the next rebind pass, not during
            // this call.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 1 changed, before the rebind
        // runs.
        notifyPropertyChanged(1);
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
            mDirtyFlags = 0;
        }
        // mMsg is read after the flags are cleared, so the newest setMsg value is used. For
        // example, setMsg("Again") leaves flags 0x1. Since 0x1 & 0x3 = 1, tvMsg gets "Again", and
        // a null msg is passed to setText as null.
        java.lang.String msg = mMsg;
        java.lang.String msgMsg = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read msg
                msgMsg = msg;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, msgMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
