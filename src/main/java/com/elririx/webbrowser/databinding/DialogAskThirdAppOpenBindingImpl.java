/*
 * Wires the two text views of the ask-before-opening dialog to the view model's closeDialog and
 * sureOpen handlers. Setting the view model registers it as observed field 0, sets dirty bit 0x1
 * and requests a rebind, and a whole-model change event sets the same bit. executeBindings then
 * takes and clears the dirty bits under the lock. It fills two cached listener objects with the
 * current model and attaches them, or attaches null when there is no model. The constructor's
 * invalidateAll sets 0x2, so the first pass runs even before any model is given.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the dialog that asks before another app opens the url.
 */
public class DialogAskThirdAppOpenBindingImpl extends DialogAskThirdAppOpenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views found only by id, mapBindings fills the slots from
        // tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mAskThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on the first bind with a model and then reused; later
     * passes only change the model they forward to.
     */
    private OnClickListenerImpl1 mAskThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogAskThirdAppOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root frame at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogAskThirdAppOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which holds the view model itself.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass rebinds both listeners even if no
                // model was ever set.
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
        // 18 is the id of the askThirdAppOpenViewModel variable; any other id is refused by
        // returning false.
        if (18 == variableId) {
            setAskThirdAppOpenViewModel((com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAskThirdAppOpenViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel AskThirdAppOpenViewModel) {
        // Moves the change listener at slot 0 from the previous model to this one; a null model
        // only drops the old registration.
        updateRegistration(0, AskThirdAppOpenViewModel);
        this.mAskThirdAppOpenViewModel = AskThirdAppOpenViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAskThirdAppOpenViewModel((com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAskThirdAppOpenViewModel(com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel AskThirdAppOpenViewModel, int fieldId) {
        // fieldId 0 means the whole model reported a change, which reruns everything under the 0x3
        // mask; single-property changes return false and do nothing.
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
        // Copying and zeroing the flags under the lock keeps any bit set during the pass for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel askThirdAppOpenViewModel = mAskThirdAppOpenViewModel;
        OnClickListenerImpl askThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 askThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model both listener locals stay null, so both views end up
                    // without a click handler.
                    if (askThirdAppOpenViewModel != null) {
                        // read askThirdAppOpenViewModel::closeDialog
                        askThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener = (((mAskThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mAskThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAskThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener).setValue(askThirdAppOpenViewModel));
                        // read askThirdAppOpenViewModel::sureOpen
                        askThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener = (((mAskThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener == null) ? (mAskThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAskThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener).setValue(askThirdAppOpenViewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(askThirdAppOpenViewModelCloseDialogAndroidViewViewOnClickListener);
            // As with the close view, a null listener here removes any handler set by an earlier
            // pass.
            this.mboundView2.setOnClickListener(askThirdAppOpenViewModelSureOpenAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's handler rather than
            // attach one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set here, because the view only holds this listener after setValue returned
            // it for a non-null model.
            this.value.closeDialog(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to sureOpen, under the same rule as the close listener.
            this.value.sureOpen(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): askThirdAppOpenViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
