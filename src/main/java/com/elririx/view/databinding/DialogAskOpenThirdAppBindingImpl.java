/*
 * Binds a dialog view model's click handlers onto the dialog's views. The single observed
 * variable, the view model, is held in observation slot 0. Setting it, or a whole-object change
 * notification from it, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots those bits and attaches two reusable listener objects. One forwards clicks to sureOpen
 * and the other to closeDialog. Bit 0x1 tracks the view model and bit 0x2 forces the first full
 * bind; any bit in mask 0x3 reattaches all three listeners.
 */
package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.BR;
import com.elririx.view.component.webwidget.AskOpenThirdAppViewModel;

public class DialogAskOpenThirdAppBindingImpl extends DialogAskOpenThirdAppBinding  {

    /**
     * Null because the layout has no included layouts; mapBindings locates the four views by their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; every bound view is tagged in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the close-dialog listener, the same instance as mboundView2, so both views dismiss
     * the dialog.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the sure-open listener, the only view wired to sureOpen.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    private com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener;
    private com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl1 mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener;

    public DialogAskOpenThirdAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots for bound views at indices 0 to 3, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAskOpenThirdAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for observing the view model at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after mapping removes the binding marker so the tag is free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass attaches listeners even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the initial-bind bit;
                // the 0x3 mask in executeBindings still covers it.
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
        // Only the view model variable is accepted; any other id returns false so the caller knows
        // it was not handled.
        if (BR.askOpenThirdAppViewModel == variableId) {
            setAskOpenThirdAppViewModel((AskOpenThirdAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAskOpenThirdAppViewModel(@Nullable AskOpenThirdAppViewModel AskOpenThirdAppViewModel) {
        // Registers the new view model in slot 0 so its change notifications reach onFieldChange,
        // and drops the listener on any previous one.
        updateRegistration(0, AskOpenThirdAppViewModel);
        this.mAskOpenThirdAppViewModel = AskOpenThirdAppViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.askOpenThirdAppViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAskOpenThirdAppViewModel((AskOpenThirdAppViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAskOpenThirdAppViewModel(AskOpenThirdAppViewModel AskOpenThirdAppViewModel, int fieldId) {
        // Only a whole-object change counts, because no individual property of the view model is
        // read during binding; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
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
        // Reading and clearing under the lock means a change that arrives while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener = null;
        com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl1 mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener = null;
        com.elririx.view.component.webwidget.AskOpenThirdAppViewModel mAskOpenThirdAppViewModel = this.mAskOpenThirdAppViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both locals stay null, so the views below get null click
                // listeners and stop responding to clicks.
                if (mAskOpenThirdAppViewModel != null) {
                    // read mAskOpenThirdAppViewModel::sureOpen
                    mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener = (this.mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener == null) ? (this.mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener = new com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl()) : this.mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener;
                    // setValue returns the same instance for a non-null model, so the field cache
                    // and the local point at one listener.
                    mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener = mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener.setValue(mAskOpenThirdAppViewModel);
                    // read mAskOpenThirdAppViewModel::closeDialog
                    mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener = (this.mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (this.mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener = new com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl.OnClickListenerImpl1()) : this.mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener;
                    mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener = mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener.setValue(mAskOpenThirdAppViewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Rewritten whenever any tracked bit is set, including when the view model becomes
            // null.
            this.mboundView1.setOnClickListener(mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(mAskOpenThirdAppViewModelCloseDialogAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(mAskOpenThirdAppViewModelSureOpenAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AskOpenThirdAppViewModel value;
        public OnClickListenerImpl setValue(AskOpenThirdAppViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener instead of
            // attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only on a listener that was attached, which happens only after setValue with
            // a non-null model.
            this.value.sureOpen(arg0); 
        }
    }
    /**
     * Same pattern as the sure-open listener but forwards the clicked view to closeDialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AskOpenThirdAppViewModel value;
        public OnClickListenerImpl1 setValue(AskOpenThirdAppViewModel value) {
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
        flag 0 (0x1L): askOpenThirdAppViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
