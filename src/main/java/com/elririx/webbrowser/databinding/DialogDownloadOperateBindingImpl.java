/*
 * Connects the four text items of the download popup to the view model's reDownload, copy, dele
 * and closeDialog methods. The setter and whole-object notifications from the view model set dirty
 * bit 0x1, invalidateAll sets 0x2, and each then asks for a rebind. executeBindings takes and
 * clears the flags under the lock, points each cached listener at the current view model and
 * installs it. When there is no view model, it installs null. Each method reads or writes
 * mDirtyFlags inside synchronized(this).
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the row popup of the download list: re-download, copy, delete and cancel.
 */
public class DialogDownloadOperateBindingImpl extends DialogDownloadOperateBinding  {

    /**
     * Both tables are null: nothing is included and there are no id-only views.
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
     * mboundView1 to mboundView4 are, in order, the re-download, copy, delete and close items.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDownloadOperateViewModelReDownloadAndroidViewViewOnClickListener;
    /**
     * Cached listeners reused across passes. Each is created the first time a view model is
     * present.
     */
    private OnClickListenerImpl1 mDownloadOperateViewModelCopyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDownloadOperateViewModelDeleAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDownloadOperateViewModelCloseDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogDownloadOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views, indices 0 to 4, are gathered into the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDownloadOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed slot exists: slot 0, for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's tag, then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
                // Overwrites the field rather than ORing into it, but 0x2 alone passes the 0x3
                // test, so all listeners are reassigned anyway. Because the constructor ends with
                // this call, the first pass always runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id maps to the view model; any other id returns false.
        if (24 == variableId) {
            setDownloadOperateViewModel((com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel DownloadOperateViewModel) {
        // Moves the slot-0 observation to the new view model.
        updateRegistration(0, DownloadOperateViewModel);
        this.mDownloadOperateViewModel = DownloadOperateViewModel;
        synchronized(this) {
            // Bit 0x1 then passes the 0x3 mask. notifyPropertyChanged follows, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadOperateViewModel((com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadOperateViewModel(com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel DownloadOperateViewModel, int fieldId) {
        // Notifications with a non-zero field id are ignored; only a whole-object change triggers
        // a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets a change during the pass set bits for a new
            // pass.
            mDirtyFlags = 0;
        }
        // Read once, so all four listeners use the same view model.
        com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel downloadOperateViewModel = mDownloadOperateViewModel;
        OnClickListenerImpl downloadOperateViewModelReDownloadAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 downloadOperateViewModelCopyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 downloadOperateViewModelDeleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 downloadOperateViewModelCloseDialogAndroidViewViewOnClickListener = null;

        // Either dirty bit rebuilds everything. For example, flags of 0x1 after setting a view
        // model give 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // Without a view model, the four locals stay null and the items get null
                    // listeners, so no handler runs on a click.
                    if (downloadOperateViewModel != null) {
                        // read downloadOperateViewModel::reDownload
                        downloadOperateViewModelReDownloadAndroidViewViewOnClickListener = (((mDownloadOperateViewModelReDownloadAndroidViewViewOnClickListener == null) ? (mDownloadOperateViewModelReDownloadAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDownloadOperateViewModelReDownloadAndroidViewViewOnClickListener).setValue(downloadOperateViewModel));
                        // read downloadOperateViewModel::copy
                        downloadOperateViewModelCopyAndroidViewViewOnClickListener = (((mDownloadOperateViewModelCopyAndroidViewViewOnClickListener == null) ? (mDownloadOperateViewModelCopyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDownloadOperateViewModelCopyAndroidViewViewOnClickListener).setValue(downloadOperateViewModel));
                        // read downloadOperateViewModel::dele
                        downloadOperateViewModelDeleAndroidViewViewOnClickListener = (((mDownloadOperateViewModelDeleAndroidViewViewOnClickListener == null) ? (mDownloadOperateViewModelDeleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDownloadOperateViewModelDeleAndroidViewViewOnClickListener).setValue(downloadOperateViewModel));
                        // read downloadOperateViewModel::closeDialog
                        downloadOperateViewModelCloseDialogAndroidViewViewOnClickListener = (((mDownloadOperateViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mDownloadOperateViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDownloadOperateViewModelCloseDialogAndroidViewViewOnClickListener).setValue(downloadOperateViewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(downloadOperateViewModelReDownloadAndroidViewViewOnClickListener);
            // Copy, delete and close go to views 2, 3 and 4, after re-download on view 1.
            this.mboundView2.setOnClickListener(downloadOperateViewModelCopyAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(downloadOperateViewModelDeleAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(downloadOperateViewModelCloseDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value;
        /**
         * Returns null for a null view model, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to reDownload.
            this.value.reDownload(arg0);
        }
    }
    /**
     * Same pattern, forwarding the clicked view to copy.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value) {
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
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value) {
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
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel value) {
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
        flag 0 (0x1L): downloadOperateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
