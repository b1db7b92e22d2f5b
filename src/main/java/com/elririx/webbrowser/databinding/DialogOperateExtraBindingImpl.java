/*
 * Connects the dialog_operate_extra layout to a DialogOperateViewModel by giving nine TextViews
 * click listeners. The listeners call addBookMark, bookMarkManager, webHistory, downLoadHistory,
 * flushFeed, feedBack, aboutUs, exit and closeDialog on the model. Setting the model, or a
 * whole-object change notification from it, sets dirty bit 0x1; invalidateAll sets 0x2. Each bit
 * only requests a rebind, and executeBindings later takes and clears the flags under the object
 * lock. When either bit is set, that pass reattaches all nine listeners. The listener objects are
 * made once and retargeted with setValue, and a null model leaves every entry unclickable.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the operate menu popup opened from the footer.
 */
public class DialogOperateExtraBindingImpl extends DialogOperateExtraBinding  {

    /**
     * Both tables are null: the layout has no includes and no id-only views, so mapBindings
     * gathers just the ten tagged views.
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
     * mboundView1 to mboundView9 are bindings entries 1 to 9. In executeBindings each receives the
     * listener for the model method at the same position in the order addBookMark through
     * closeDialog.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * mboundView5 gets the flushFeed listener and mboundView6 the feedBack listener.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * mboundView7 gets aboutUs, mboundView8 gets exit and mboundView9 gets closeDialog.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener;
    /**
     * Like the field above, each of these cached listeners is created on the first pass with a
     * non-null model and then only retargeted. OnClickListenerImpl1 to OnClickListenerImpl8 map to
     * bookMarkManager through closeDialog.
     */
    private OnClickListenerImpl1 mDialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDialogOperateViewModelWebHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mDialogOperateViewModelFlushFeedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mDialogOperateViewModelFeedBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mDialogOperateViewModelAboutUsAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mDialogOperateViewModelExitAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mDialogOperateViewModelCloseDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DialogOperateExtraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root LinearLayout plus the nine TextViews, matching bindings indexes
        // 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogOperateExtraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, registered as local field 0 by
        // setDialogOperateViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view. Each view below gets the same
        // treatment.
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: in the constructor this replaces the initial all-ones value
                // with 0x2 alone. That bit is still inside the 0x3 mask, so a full pass follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21, the same id passed to notifyPropertyChanged in the setter, is handled. Other
        // ids leave the binding as is and return false.
        if (21 == variableId) {
            setDialogOperateViewModel((com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel DialogOperateViewModel) {
        // Registers the model under local field 0 so its notifications reach onFieldChange. A null
        // model leaves nothing observed.
        updateRegistration(0, DialogOperateViewModel);
        this.mDialogOperateViewModel = DialogOperateViewModel;
        synchronized(this) {
            // Bit 0x1 records a new model. The lock orders this write against the swap-and-clear
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Only schedules the pass, so several setter calls before the next frame end in one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Notifications for anything else return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogOperateViewModel((com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogOperateViewModel(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel DialogOperateViewModel, int fieldId) {
        // fieldId 0 dirties the model and returns true. A notification for any single other field
        // returns false, since no view here reads a model property.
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
            // Copying then zeroing the flags inside one lock means changes arriving mid-pass set
            // new bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the model, so all nine listeners in this pass target the same object even if
        // the setter runs meanwhile.
        com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel dialogOperateViewModel = mDialogOperateViewModel;
        OnClickListenerImpl dialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dialogOperateViewModelWebHistoryAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 dialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 dialogOperateViewModelFlushFeedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 dialogOperateViewModelFeedBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 dialogOperateViewModelAboutUsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 dialogOperateViewModelExitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 dialogOperateViewModelCloseDialogAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either flag. For example, flags 0x2 from construction or 0x1 from the
        // setter both lead to all nine entries being rewired.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // When the model is null every local listener stays null, and the
                    // setOnClickListener calls below strip click handling from all nine entries.
                    if (dialogOperateViewModel != null) {
                        // read dialogOperateViewModel::addBookMark
                        dialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener = (((mDialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::bookMarkManager
                        dialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener = (((mDialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::webHistory
                        dialogOperateViewModelWebHistoryAndroidViewViewOnClickListener = (((mDialogOperateViewModelWebHistoryAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelWebHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDialogOperateViewModelWebHistoryAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::downLoadHistory
                        dialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener = (((mDialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::flushFeed
                        dialogOperateViewModelFlushFeedAndroidViewViewOnClickListener = (((mDialogOperateViewModelFlushFeedAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelFlushFeedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDialogOperateViewModelFlushFeedAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::feedBack
                        dialogOperateViewModelFeedBackAndroidViewViewOnClickListener = (((mDialogOperateViewModelFeedBackAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelFeedBackAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mDialogOperateViewModelFeedBackAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::aboutUs
                        dialogOperateViewModelAboutUsAndroidViewViewOnClickListener = (((mDialogOperateViewModelAboutUsAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelAboutUsAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mDialogOperateViewModelAboutUsAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::exit
                        dialogOperateViewModelExitAndroidViewViewOnClickListener = (((mDialogOperateViewModelExitAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelExitAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mDialogOperateViewModelExitAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                        // read dialogOperateViewModel::closeDialog
                        dialogOperateViewModelCloseDialogAndroidViewViewOnClickListener = (((mDialogOperateViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mDialogOperateViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mDialogOperateViewModelCloseDialogAndroidViewViewOnClickListener).setValue(dialogOperateViewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(dialogOperateViewModelAddBookMarkAndroidViewViewOnClickListener);
            // The rest follow bindings order: mboundView2 bookMarkManager up to mboundView9
            // closeDialog, in step with the order of the locals above.
            this.mboundView2.setOnClickListener(dialogOperateViewModelBookMarkManagerAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(dialogOperateViewModelWebHistoryAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(dialogOperateViewModelDownLoadHistoryAndroidViewViewOnClickListener);
            // flushFeed, feedBack, aboutUs, exit and closeDialog are attached to mboundView5
            // through mboundView9.
            this.mboundView5.setOnClickListener(dialogOperateViewModelFlushFeedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(dialogOperateViewModelFeedBackAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(dialogOperateViewModelAboutUsAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(dialogOperateViewModelExitAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(dialogOperateViewModelCloseDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this addBookMark listener calls, replaced on each rebind via setValue.
         */
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            // Yields null for a null model, so the row gets no listener. Otherwise it yields this,
            // ready to attach.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's addBookMark.
            this.value.addBookMark(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to bookMarkManager.
            this.value.bookMarkManager(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to webHistory.
            this.value.webHistory(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to downLoadHistory.
            this.value.downLoadHistory(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl4 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to flushFeed.
            this.value.flushFeed(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl5 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to feedBack.
            this.value.feedBack(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl6 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to aboutUs.
            this.value.aboutUs(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl7 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to exit.
            this.value.exit(arg0);
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value;
        public OnClickListenerImpl8 setValue(com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to closeDialog.
            this.value.closeDialog(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogOperateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
