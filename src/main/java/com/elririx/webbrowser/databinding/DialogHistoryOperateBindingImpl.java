/*
 * Connects the dialog_history_operate layout to a HistoryMarkOperateViewModel by giving four
 * TextViews click listeners that call the model's open, copy, dele and closeDialog. Setting the
 * model, or a whole-object change notification from it, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and, if either known bit
 * is set, reattaches every listener. The four listener objects are created once and retargeted by
 * setValue on each pass. A null model leaves every row without a click listener.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the row popup of the history list: open, copy, delete and cancel.
 */
public class DialogHistoryOperateBindingImpl extends DialogHistoryOperateBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings collects only the five tagged views.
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
     * mboundView1 to mboundView4 are bindings entries 1 to 4. executeBindings gives them the open,
     * copy, dele and closeDialog listeners in that order.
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
    private OnClickListenerImpl mHistoryMarkOperateViewModelOpenAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily on the first pass with a non-null model and then
     * reused. Later passes only call setValue on it, so no new object is allocated per rebind.
     */
    private OnClickListenerImpl1 mHistoryMarkOperateViewModelCopyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHistoryMarkOperateViewModelDeleAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHistoryMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogHistoryOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root LinearLayout plus the four TextViews, matching the bindings
        // indexes 0 to 4 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogHistoryOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the view model, registered under local field id 0 by the
        // setter.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's own tag is free
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so bind or getBinding on that view finds it again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the constructor's call replaces the initial all-ones
                // value with only bit 0x2. executeBindings' 0x3 test still sees a pending full
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit waits for executeBindings, which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27, the same id passed to notifyPropertyChanged below, is accepted. For any
        // other id the binding is unchanged and false is returned.
        if (27 == variableId) {
            setHistoryMarkOperateViewModel((com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryMarkOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel HistoryMarkOperateViewModel) {
        // Registers the new model as local field 0 so its change notifications reach
        // onFieldChange. A null model leaves nothing observed.
        updateRegistration(0, HistoryMarkOperateViewModel);
        this.mHistoryMarkOperateViewModel = HistoryMarkOperateViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. The lock keeps this update from racing the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings instead of running it, so several changes made before the next
        // frame merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object. Any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryMarkOperateViewModel((com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryMarkOperateViewModel(com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel HistoryMarkOperateViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. Notifications for a single other field id return
        // false, because no view here depends on a model property.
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
            // Reading and clearing together under the lock means a change that lands during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local snapshot, so a setter call during this pass cannot swap the model halfway
        // through the four listener updates.
        com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel historyMarkOperateViewModel = mHistoryMarkOperateViewModel;
        OnClickListenerImpl historyMarkOperateViewModelOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 historyMarkOperateViewModelCopyAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 historyMarkOperateViewModelDeleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 historyMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits. For example, after the constructor the flags are 0x2 and after
        // setHistoryMarkOperateViewModel they are 0x1, and either case refreshes all four rows.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model the four locals stay null, so the setOnClickListener calls
                    // below remove every row's click handling.
                    if (historyMarkOperateViewModel != null) {
                        // read historyMarkOperateViewModel::open
                        historyMarkOperateViewModelOpenAndroidViewViewOnClickListener = (((mHistoryMarkOperateViewModelOpenAndroidViewViewOnClickListener == null) ? (mHistoryMarkOperateViewModelOpenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHistoryMarkOperateViewModelOpenAndroidViewViewOnClickListener).setValue(historyMarkOperateViewModel));
                        // read historyMarkOperateViewModel::copy
                        historyMarkOperateViewModelCopyAndroidViewViewOnClickListener = (((mHistoryMarkOperateViewModelCopyAndroidViewViewOnClickListener == null) ? (mHistoryMarkOperateViewModelCopyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHistoryMarkOperateViewModelCopyAndroidViewViewOnClickListener).setValue(historyMarkOperateViewModel));
                        // read historyMarkOperateViewModel::dele
                        historyMarkOperateViewModelDeleAndroidViewViewOnClickListener = (((mHistoryMarkOperateViewModelDeleAndroidViewViewOnClickListener == null) ? (mHistoryMarkOperateViewModelDeleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHistoryMarkOperateViewModelDeleAndroidViewViewOnClickListener).setValue(historyMarkOperateViewModel));
                        // read historyMarkOperateViewModel::closeDialog
                        historyMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = (((mHistoryMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mHistoryMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHistoryMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener).setValue(historyMarkOperateViewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(historyMarkOperateViewModelOpenAndroidViewViewOnClickListener);
            // The copy, dele and closeDialog listeners go to mboundView2 to mboundView4, the same
            // order the fields were filled from bindings.
            this.mboundView2.setOnClickListener(historyMarkOperateViewModelCopyAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(historyMarkOperateViewModelDeleAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(historyMarkOperateViewModelCloseDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this open listener calls. It is replaced on every rebind through setValue.
         */
        private com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller sets no listener on the row. Otherwise
            // it returns this, ready to attach.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's open.
            this.value.open(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's copy.
            this.value.copy(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's dele.
            this.value.dele(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's closeDialog.
            this.value.closeDialog(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyMarkOperateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
