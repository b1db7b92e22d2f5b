/*
 * Binds the bookmark dialog's heading, title and url fields and its two action views to a
 * DialogBookMarkViewModel, and copies edits in the two fields back into the model. Setting the
 * model registers it as observed field 0 and sets dirty bit 0x1, a whole-model change event sets
 * the same bit, and invalidateAll sets 0x2. executeBindings reads the texts and click handlers
 * when either bit is set. It attaches the text watchers only when 0x2 is set, which the
 * constructor's invalidateAll guarantees for the first pass. Typing then fires an inverse listener
 * that calls setTitle or setUrl on whichever model is current.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the add / edit bookmark dialog; title and url are two-way bound to the view model.
 */
public class DialogBookMarkBindingImpl extends DialogBookMarkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no views found only by id, mapBindings fills the slots from
        // tagged views alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on the first bind with a model and then reused; later
     * passes only change the model they forward to.
     */
    private OnClickListenerImpl1 mDialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialogBookMarkViewModel.title
            //         is dialogBookMarkViewModel.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTitle);
            com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel dialogBookMarkViewModel = mDialogBookMarkViewModel;
            // With no model set, the typed title is dropped instead of stored.
            if (dialogBookMarkViewModel != null) {
                dialogBookMarkViewModel.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialogBookMarkViewModel.url
            //         is dialogBookMarkViewModel.setUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edUrl);
            com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel dialogBookMarkViewModel = mDialogBookMarkViewModel;
            // With no model set, the typed url is dropped instead of stored.
            if (dialogBookMarkViewModel != null) {
                dialogBookMarkViewModel.setUrl(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public DialogBookMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root frame 0, heading 1, title field 2, url field 3, close view 4 and confirm
        // view 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBookMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which holds the view model itself.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.edTitle.setTag(null);
        this.edUrl.setTag(null);
        this.tvDialogTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside both the 0x3 and 0x2 masks, so a full invalidation rebinds the
                // texts and listeners and also reattaches the text watchers.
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
        // 25 is the id of the dialogBookMarkViewModel variable; any other id is refused by
        // returning false.
        if (25 == variableId) {
            setDialogBookMarkViewModel((com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogBookMarkViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel DialogBookMarkViewModel) {
        // Moves the change listener at slot 0 from the previous model to this one; a null model
        // only drops the old registration.
        updateRegistration(0, DialogBookMarkViewModel);
        this.mDialogBookMarkViewModel = DialogBookMarkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogBookMarkViewModel((com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogBookMarkViewModel(com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel DialogBookMarkViewModel, int fieldId) {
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
        com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel dialogBookMarkViewModel = mDialogBookMarkViewModel;
        OnClickListenerImpl dialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener = null;
        java.lang.String dialogBookMarkViewModelDialoTitle = null;
        java.lang.String dialogBookMarkViewModelTitle = null;
        java.lang.String dialogBookMarkViewModelUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model every local stays null, so the texts are bound as null and
                    // both action views lose their click handlers.
                    if (dialogBookMarkViewModel != null) {
                        // read dialogBookMarkViewModel::closeDialog
                        dialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener = (((mDialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener == null) ? (mDialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener).setValue(dialogBookMarkViewModel));
                        // read dialogBookMarkViewModel::bookMarkSure
                        dialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener = (((mDialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener == null) ? (mDialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener).setValue(dialogBookMarkViewModel));
                        // read dialogBookMarkViewModel.dialoTitle
                        dialogBookMarkViewModelDialoTitle = dialogBookMarkViewModel.getDialoTitle();
                        // read dialogBookMarkViewModel.title
                        dialogBookMarkViewModelTitle = dialogBookMarkViewModel.getTitle();
                        // read dialogBookMarkViewModel.url
                        dialogBookMarkViewModelUrl = dialogBookMarkViewModel.getUrl();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(dialogBookMarkViewModelCloseDialogAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(dialogBookMarkViewModelBookMarkSureAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, dialogBookMarkViewModelDialoTitle);
            // In a full pass this block runs before the watchers are attached below, so on the
            // first pass the initial title and url reach the fields without echoing back through
            // setTitle or setUrl.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTitle, dialogBookMarkViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edUrl, dialogBookMarkViewModelUrl);
        }
        // Only full invalidation attaches the watchers; a new model needs no new watchers because
        // the inverse listeners read mDialogBookMarkViewModel each time the text changes.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edUrlandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel value) {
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
        private com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to bookMarkSure, under the same rule as the close
            // listener.
            this.value.bookMarkSure(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogBookMarkViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
