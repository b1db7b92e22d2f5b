/*
 * Wires the five text items of the bookmark popup to the view model's open, edit, copy, dele and
 * closeDialog methods. Setting the view model, or a whole-object change notification from it, sets
 * dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2 instead. executeBindings then
 * takes and clears the flags under the lock, points one cached listener per action at the current
 * view model and installs each on its TextView. When there is no view model, it installs null
 * instead. Each method here reads or writes mDirtyFlags inside synchronized(this).
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the row popup of the bookmark list: open, edit, copy, delete and cancel.
 */
public class DialogBookMarkOperateBindingImpl extends DialogBookMarkOperateBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to
     * resolve.
     */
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView5 are the clickable items, in the order open, edit, copy, delete
     * and close, as executeBindings assigns them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created the first time a view model is present and then reused on
     * later passes, pointed at whatever view model is current.
     */
    private OnClickListenerImpl1 mDialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mDialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogBookMarkOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views, indices 0 to 5, are collected from the inflated tree into the bindings array
        // given to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBookMarkOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed slot exists: slot 0, which holds the view model itself and is
        // registered in the setter.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each view carried so that mapBindings could find it; setRootTag then
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which has no variable behind it. It overwrites the field
                // rather than ORing into it, but 0x2 still passes the 0x3 test in executeBindings,
                // so every listener is reassigned. Because the constructor ends with this call,
                // the first pass always runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set; executeBindings zeroes the field when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is recognised, and it is the same id the setter passes to
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (26 == variableId) {
            setDialogBookMarkOperateViewModel((com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogBookMarkOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel DialogBookMarkOperateViewModel) {
        // Moves the slot-0 observation to the new view model, so its later change notifications
        // reach onFieldChange.
        updateRegistration(0, DialogBookMarkOperateViewModel);
        this.mDialogBookMarkOperateViewModel = DialogBookMarkOperateViewModel;
        synchronized(this) {
            // Marks the view model bit before the rebind is requested, so the next pass sees 0x1
            // and refreshes all five listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed. requestRebind then
        // schedules the pass rather than running it here.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogBookMarkOperateViewModel((com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogBookMarkOperateViewModel(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel DialogBookMarkOperateViewModel, int fieldId) {
        // Field id 0 means a whole-object change, and only that sets the dirty bit. A notification
        // for one named property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock. A change arriving while bindings are
            // being applied then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all five listeners are built from the same view model even if
        // the setter runs during this pass.
        com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel dialogBookMarkOperateViewModel = mDialogBookMarkOperateViewModel;
        OnClickListenerImpl dialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 dialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 dialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the view model bit and the invalidateAll bit, so either one
        // rebuilds the listeners. For example, after the setter runs, flags are 0x1, and 0x1 & 0x3
        // = 0x1, which is non-zero. With neither bit set, the method does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // With no view model, all five locals stay null and every item gets a null
                    // click listener. Otherwise, each cached listener is created once, and
                    // setValue retargets it and returns it, so repeated passes do not allocate.
                    if (dialogBookMarkOperateViewModel != null) {
                        // read dialogBookMarkOperateViewModel::open
                        dialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener = (((mDialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener == null) ? (mDialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener).setValue(dialogBookMarkOperateViewModel));
                        // read dialogBookMarkOperateViewModel::edit
                        dialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener = (((mDialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener == null) ? (mDialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener).setValue(dialogBookMarkOperateViewModel));
                        // read dialogBookMarkOperateViewModel::copy
                        dialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener = (((mDialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener == null) ? (mDialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener).setValue(dialogBookMarkOperateViewModel));
                        // read dialogBookMarkOperateViewModel::dele
                        dialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener = (((mDialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener == null) ? (mDialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener).setValue(dialogBookMarkOperateViewModel));
                        // read dialogBookMarkOperateViewModel::closeDialog
                        dialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = (((mDialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mDialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener).setValue(dialogBookMarkOperateViewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(dialogBookMarkOperateViewModelOpenAndroidViewViewOnClickListener);
            // Edit, copy, delete and close go to views 2 to 5, after open on view 1.
            this.mboundView2.setOnClickListener(dialogBookMarkOperateViewModelEditAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(dialogBookMarkOperateViewModelCopyAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(dialogBookMarkOperateViewModelDeleAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(dialogBookMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each bind pass.
         */
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value;
        /**
         * Returns this listener when value is non-null and null otherwise, so a view gets a
         * listener only when there is a view model to call.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's open method.
            this.value.open(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the clicked view to edit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.edit(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to copy.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.copy(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to dele.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dele(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to closeDialog.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value;
        public OnClickListenerImpl4 setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeDialog(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogBookMarkOperateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
