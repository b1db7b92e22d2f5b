/*
 * Binds a download item view model to one row: a LinearLayout root, an image view, and the name,
 * progress and status text views. Setting the view model, or a change in any of its four
 * observable fields, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then copies
 * and clears those bits, re-reads only the affected values, re-registers listeners on the
 * observables it read, and writes text and visibility to the matching views. Bits 0x1, 0x2, 0x4
 * and 0x8 track showProcess, statusStr, progressStr and name, 0x10 tracks the view model itself,
 * and 0x40 means a full refresh. Every read or write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterDownloadItemBindingImpl extends AdapterDownloadItemBinding  {

    /**
     * No included-layout table or id-only view map is passed to mapBindings, so the five-slot
     * bindings array is filled from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null ;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null ;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0 ;
    /**
     * The image view has no public field in the base class, so it is held here; its visibility
     * follows showProcess.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3 ;

    public AdapterDownloadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five views by index, which the private
        // constructor below casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterDownloadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives the listener slots 0 to 4 used by updateRegistration:
        // showProcess, statusStr, progressStr, name and the view model. Binding indices 1, 2 and 4
        // become nameTv, progressTv and statusTv.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameTv.setTag(null);
        this.progressTv.setTag(null);
        this.statusTv.setTag(null);
        setRootTag(root);
        // This schedules the first full binding pass; without it the views keep their layout
        // values until some property changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that executeBindings tests (0x5f, 0x51, 0x50,
                // 0x52, 0x54, 0x58), so every branch runs. Assigning it instead of OR-ing is
                // harmless because a full pass covers any bits that were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags return to zero only in executeBindings, so this stays true from any change
            // until the next binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 7 select the view and viewModel variables; setViewModel passes the same 7 to
        // notifyPropertyChanged. Any other id returns false.
        if (20 == variableId) {
            setView((android.view.View) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel ViewModel) {
        // This moves the slot-4 listener to the new view model, so later onChangeViewModel calls
        // come from this object.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in all five branch masks in executeBindings, so a new view model
            // re-reads every field and rewrites every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. An unknown slot returns
        // false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowProcess((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStatusStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProcess(androidx.databinding.ObservableBoolean ViewModelShowProcess, int fieldId) {
        // ObservableBoolean and ObservableField notify with field id 0 when their value is set.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusStr(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressStr(androidx.databinding.ObservableField<java.lang.String> ViewModelProgressStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (id 0) marks the view model dirty; a notification for
        // one property id falls through to false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so bits set by callbacks
            // later in this pass go into the fresh mDirtyFlags and cause another pass rather than
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowProcessViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelShowProcess = null;
        java.lang.String viewModelStatusStrGet = null;
        com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel viewModel = mViewModel;
        boolean viewModelShowProcessGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusStr = null;
        java.lang.String viewModelProgressStrGet = null;
        int viewModelIsDebugViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelProgressStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean viewModelIsDebugGet = false;
        java.lang.String viewModelNameGet = null;

        // The whole read phase is skipped when none of the tracked bits or the full-refresh bit is
        // set.
        if ((dirtyFlags & 0x5fL) != 0) {


                // Example: if only name changed, dirtyFlags is 0x8. Then 0x8 & 0x51 is 0, so
                // showProcess is not read, while 0x8 & 0x58 is nonzero, so only name is re-read
                // and only nameTv is written below.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showProcess
                            viewModelShowProcess = viewModel.getShowProcess();
                        }
                        // Registering slot 0 again on each pass keeps the listener on the
                        // ObservableBoolean the view model currently returns. With a null view
                        // model the value reads as false, so the image becomes GONE.
                        updateRegistration(0, viewModelShowProcess);


                        if (viewModelShowProcess != null) {
                            // read viewModel.showProcess.get()
                            viewModelShowProcessGet = viewModelShowProcess.get();
                        }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelShowProcessGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read viewModel.showProcess.get() ? View.VISIBLE : View.GONE
                        viewModelShowProcessViewVISIBLEViewGONE = ((viewModelShowProcessGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // isDebug is a plain getter with no listener. It is re-read only when the view
                // model changes (0x10) or on a full refresh (0x40).
                if ((dirtyFlags & 0x50L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isDebug
                            viewModelIsDebugGet = viewModel.isDebug();
                        }
                    if((dirtyFlags & 0x50L) != 0) {
                        if(viewModelIsDebugGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.isDebug ? View.VISIBLE : View.GONE
                        viewModelIsDebugViewVISIBLEViewGONE = ((viewModelIsDebugGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // With a null view model this field stays null, slot 1 is registered with null,
                // and statusTv receives null text.
                if ((dirtyFlags & 0x52L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.statusStr
                            viewModelStatusStr = viewModel.getStatusStr();
                        }
                        updateRegistration(1, viewModelStatusStr);


                        if (viewModelStatusStr != null) {
                            // read viewModel.statusStr.get()
                            viewModelStatusStrGet = viewModelStatusStr.get();
                        }
                }


                if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressStr
                            viewModelProgressStr = viewModel.getProgressStr();
                        }
                        updateRegistration(2, viewModelProgressStr);


                        if (viewModelProgressStr != null) {
                            // read viewModel.progressStr.get()
                            viewModelProgressStrGet = viewModelProgressStr.get();
                        }
                }


                if ((dirtyFlags & 0x58L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(3, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
        }
        // Views are written only for dirty bits, so views whose values did not change keep what
        // they show.
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView3.setVisibility(viewModelShowProcessViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelNameGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressTv, viewModelProgressStrGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTv, viewModelStatusStrGet);
        }
        // statusTv takes its text from statusStr (mask 0x52) but its visibility from isDebug (mask
        // 0x50), so the status shows only when isDebug is true.
        if ((dirtyFlags & 0x50L) != 0) {

            this.statusTv.setVisibility(viewModelIsDebugViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
