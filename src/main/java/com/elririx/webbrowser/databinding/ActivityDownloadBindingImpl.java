/*
 * Keeps the download screen's list and its placeholder layout in step with a download list view
 * model. setDownloadListViewModel, reached directly or through setVariable, registers the model in
 * observer slot 0 and sets dirty bit 0x1. executeBindings then reads the model's downloadIsEmpty
 * ObservableBoolean, registers it in slot 1 and switches the visibility of the recycler view and
 * the placeholder. Later changes to either observed object come back through onFieldChange, which
 * sets bit 0x1 or 0x2 and requests another pass. Dirty flags are read and written under the
 * instance lock.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

public class ActivityDownloadBindingImpl extends ActivityDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is located by id, into slot 3. Slots 0 to 2 are filled from the bound
        // views' binding tags, and no included layouts are declared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 the root layout, 1 the recycler view, 2 the
        // placeholder layout and 3 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots: 0 for the view model and 1 for its downloadIsEmpty
        // flag.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags have served their purpose once the views are mapped, so they are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x8, which is inside the 0xb mask. The first pass therefore
        // applies visibilities even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2 bits, but 0x8 alone forces the
                // same full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any change until the next executeBindings, which resets the field
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 16 and 20 returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (16 == variableId) {
            setDownloadListViewModel((com.elririx.webbrowser.model.viewmodel.DownloadListViewModel) variable);
        }
        else if (20 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadListViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DownloadListViewModel DownloadListViewModel) {
        // Slot 0 now watches the new model and drops the old one's listener. Passing null only
        // removes the registration.
        updateRegistration(0, DownloadListViewModel);
        this.mDownloadListViewModel = DownloadListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told first, then a pass of executeBindings is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots fall through to false, and false asks the base class for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadListViewModel((com.elririx.webbrowser.model.viewmodel.DownloadListViewModel) object, fieldId);
            case 1 :
                return onChangeDownloadListViewModelDownloadIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadListViewModel(com.elririx.webbrowser.model.viewmodel.DownloadListViewModel DownloadListViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the model dirty. Returning true
        // makes the base class request a rebind; notifications about single properties are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadListViewModelDownloadIsEmpty(androidx.databinding.ObservableBoolean DownloadListViewModelDownloadIsEmpty, int fieldId) {
        // ObservableBoolean.set notifies with fieldId 0, so every new value of the flag lands here
        // and sets bit 0x2.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.webbrowser.model.viewmodel.DownloadListViewModel downloadListViewModel = mDownloadListViewModel;
        androidx.databinding.ObservableBoolean downloadListViewModelDownloadIsEmpty = null;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = 0;
        int downloadListViewModelDownloadIsEmptyViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmpty = false;

        if ((dirtyFlags & 0xbL) != 0) {



                    // A null model leaves the flag null. Registering null in slot 1 then drops any
                    // listener on the previous model's flag.
                    if (downloadListViewModel != null) {
                        // read downloadListViewModel.downloadIsEmpty
                        downloadListViewModelDownloadIsEmpty = downloadListViewModel.getDownloadIsEmpty();
                    }
                    updateRegistration(1, downloadListViewModelDownloadIsEmpty);


                    // A missing flag reads as false. With no model set, the list is shown and the
                    // placeholder is hidden.
                    if (downloadListViewModelDownloadIsEmpty != null) {
                        // read downloadListViewModel.downloadIsEmpty.get()
                        androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmpty = downloadListViewModelDownloadIsEmpty.get();
                    }
                    // Bits 0x10 to 0x80 go only into the local copy and record which branch of the
                    // flag was taken.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmpty) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0xbL) != 0) {
                        // an empty list hides the recycler view and shows the placeholder
                        if(androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmpty) {
                            androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = android.widget.LinearLayout.GONE;
                            downloadListViewModelDownloadIsEmptyViewGONEViewVISIBLE = android.widget.LinearLayout.VISIBLE;
                        }
                        else {
                            androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = android.widget.LinearLayout.VISIBLE;
                            downloadListViewModelDownloadIsEmptyViewGONEViewVISIBLE = android.widget.LinearLayout.GONE;
                        }
                    }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // For example, downloadIsEmpty true sets mboundView2 to VISIBLE and recyclerView to
            // GONE, and false gives the reverse.
            this.mboundView2.setVisibility(downloadListViewModelDownloadIsEmptyViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadListViewModelDownloadIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
