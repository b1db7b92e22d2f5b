/*
 * Binds the delete-download dialog. Three clickable views call the view model's changeCheck,
 * closeDialog and deleSure, and the checkbox shows the value of the view model's sureDelFile
 * ObservableBoolean. Two objects are observed: slot 0 is the view model and slot 1 is the
 * ObservableBoolean it currently returns. A notification from either sets its own dirty bit, 0x1
 * or 0x2, while invalidateAll sets 0x4. executeBindings clears the flags under the lock, rebuilds
 * listeners only for bits 0x1 or 0x4, and re-reads sureDelFile and sets the checkbox for any bit.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the delete-download dialog; the checkbox follows sureDelFile.
 */
public class DialogDownloadDeleBindingImpl extends DialogDownloadDeleBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no id-only views to resolve.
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
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 is the clickable row that calls changeCheck; mboundView3 and mboundView4 call
     * closeDialog and deleSure.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener;
    /**
     * Cached listeners, one per action. Each is created the first time a view model is present and
     * retargeted to the current view model on each pass.
     */
    private OnClickListenerImpl1 mDialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogDownloadDeleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views, indices 0 to 4. Index 2 is the checkbox handed to the parent
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDownloadDeleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the view model and 1 for its sureDelFile value.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            );
        // Clears the tags the views carried so that mapBindings could find them, then attaches
        // this binding to the root.
        this.cbDeleFile.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no variable behind it but falls inside both masks used in
                // executeBindings, 0x5 and 0x7. The first pass after construction therefore sets
                // both the listeners and the checkbox.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only this variable id; any other id returns false.
        if (11 == variableId) {
            setDialogDownloadDeleViewModel((com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogDownloadDeleViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel DialogDownloadDeleViewModel) {
        // Registers the new view model in slot 0, so its whole-object notifications reach
        // onFieldChange.
        updateRegistration(0, DialogDownloadDeleViewModel);
        this.mDialogDownloadDeleViewModel = DialogDownloadDeleViewModel;
        synchronized(this) {
            // Bit 0x1 passes both the 0x5 and the 0x7 test, so a new view model refreshes the
            // listeners and re-registers sureDelFile.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the view model and slot 1 events from the ObservableBoolean;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogDownloadDeleViewModel((com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel) object, fieldId);
            case 1 :
                return onChangeDialogDownloadDeleViewModelSureDelFile((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogDownloadDeleViewModel(com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel DialogDownloadDeleViewModel, int fieldId) {
        // Only field id 0, a whole-object change, marks the view model dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogDownloadDeleViewModelSureDelFile(androidx.databinding.ObservableBoolean DialogDownloadDeleViewModelSureDelFile, int fieldId) {
        // ObservableBoolean notifies with field id 0 when its value changes. That sets bit 0x2,
        // which updates only the checkbox.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel dialogDownloadDeleViewModel = mDialogDownloadDeleViewModel;
        OnClickListenerImpl dialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean dialogDownloadDeleViewModelSureDelFile = null;
        // Stays false when there is no view model or it returns no ObservableBoolean, so the
        // checkbox is then set unchecked.
        boolean dialogDownloadDeleViewModelSureDelFileGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x5 is the view model bit plus the invalidate bit, so a checkbox-only change
            // skips rebuilding listeners. For example, after the ObservableBoolean flips, flags
            // are 0x2: 0x2 & 0x5 = 0, but 0x2 & 0x7 = 0x2.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (dialogDownloadDeleViewModel != null) {
                        // read dialogDownloadDeleViewModel::changeCheck
                        dialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener = (((mDialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener == null) ? (mDialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener).setValue(dialogDownloadDeleViewModel));
                        // read dialogDownloadDeleViewModel::closeDialog
                        dialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener = (((mDialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mDialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener).setValue(dialogDownloadDeleViewModel));
                        // read dialogDownloadDeleViewModel::deleSure
                        dialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener = (((mDialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener == null) ? (mDialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener).setValue(dialogDownloadDeleViewModel));
                    }
            }
            // Reads sureDelFile again on every pass, so the slot-1 registration follows whatever
            // object the view model currently returns.
            if ((dirtyFlags & 0x7L) != 0) {
                    if (dialogDownloadDeleViewModel != null) {
                        // read dialogDownloadDeleViewModel.sureDelFile
                        dialogDownloadDeleViewModelSureDelFile = dialogDownloadDeleViewModel.getSureDelFile();
                    }
                    // Runs before the null check, so the slot-1 registration is updated whatever
                    // the view model returned.
                    updateRegistration(1, dialogDownloadDeleViewModelSureDelFile);
                    if (dialogDownloadDeleViewModelSureDelFile != null) {
                        // read dialogDownloadDeleViewModel.sureDelFile.get()
                        dialogDownloadDeleViewModelSureDelFileGet = dialogDownloadDeleViewModelSureDelFile.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(dialogDownloadDeleViewModelChangeCheckAndroidViewViewOnClickListener);
            // The close and confirm views get their listeners here. All three listeners are null
            // when there is no view model.
            this.mboundView3.setOnClickListener(dialogDownloadDeleViewModelCloseDialogAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(dialogDownloadDeleViewModelDeleSureAndroidViewViewOnClickListener);
        }
        // Runs for any dirty bit, so the checkbox is set on every pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbDeleFile, dialogDownloadDeleViewModelSureDelFileGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value;
        /**
         * Returns null when value is null, so no listener is installed without a view model.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on the checkbox row to changeCheck, passing the clicked view.
            this.value.changeCheck(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to closeDialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeDialog(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to deleSure.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleSure(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogDownloadDeleViewModel
        flag 1 (0x2L): dialogDownloadDeleViewModel.sureDelFile
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
