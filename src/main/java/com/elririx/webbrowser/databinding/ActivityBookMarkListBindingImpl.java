/*
 * Keeps the bookmark list screen's visibility in step with its view model. Setting the view model,
 * or a change to its bookMarkIsEmpty flag, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and shows either the recycler view or the
 * placeholder layout. Two observed slots are used: slot 0 watches the view model, and slot 1
 * watches the flag it returns. Slot 1 is re-registered on every pass, so a new view model's flag
 * replaces the old one.
 */
package com.elririx.webbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

/**
 * Binds the bookmark list layout: an "is empty" flag on the view model picks whether the list or
 * the placeholder is shown.
 */
public class ActivityBookMarkListBindingImpl extends ActivityBookMarkListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the toolbar id to slot 3 of the bindings array. Slots 0 to 2 hold the root, the
     * recycler view and the placeholder layout, as cast in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Placeholder layout shown only when the bookmark list is empty; it and the recycler view
     * always get opposite visibilities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * Maps the inflated tree into a four-slot array, which matches the highest index, 3, used for
     * the toolbar.
     */
    public ActivityBookMarkListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBookMarkListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds the view model and slot 1 holds its bookMarkIsEmpty
        // flag.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Tags used to locate views during mapping are cleared once the views are held in fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts the first bind: the field's all-ones starting value is replaced by 0x8, which
        // lies inside mask 0xb, so the first executeBindings computes both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x8 alone already passes every 0xb check
                // in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is the same one every writer of mDirtyFlags takes, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 28 or 20 returns false, so the caller learns this layout has no such
        // variable.
        boolean variableSet = true;
        // Id 28 must match the id announced in setBookMarkListViewModel; id 20 is the shared view
        // variable.
        if (28 == variableId) {
            setBookMarkListViewModel((com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel) variable);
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
    public void setBookMarkListViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel BookMarkListViewModel) {
        // Moves the slot 0 listener to the new view model so its changes reach
        // onChangeBookMarkListViewModel; with null, the slot ends up without a listener.
        updateRegistration(0, BookMarkListViewModel);
        this.mBookMarkListViewModel = BookMarkListViewModel;
        synchronized(this) {
            // Bit 0x1 makes executeBindings reread bookMarkIsEmpty from the new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 28 changed, then queues the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: it sets no dirty bit, requests no rebind, and executeBindings does
        // not read it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change by the slot it was registered in; returning true makes the base
        // class schedule a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeBookMarkListViewModel((com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel) object, fieldId);
            case 1 :
                return onChangeBookMarkListViewModelBookMarkIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookMarkListViewModel(com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel BookMarkListViewModel, int fieldId) {
        // Only fieldId 0, a change of the whole view model, is acted on; a change reported for a
        // single property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookMarkListViewModelBookMarkIsEmpty(androidx.databinding.ObservableBoolean BookMarkListViewModelBookMarkIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 marks that the observed bookMarkIsEmpty value changed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits that are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel bookMarkListViewModel = mBookMarkListViewModel;
        androidx.databinding.ObservableBoolean bookMarkListViewModelBookMarkIsEmpty = null;
        int androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = 0;
        int bookMarkListViewModelBookMarkIsEmptyViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmpty = false;

        // Mask 0xb covers 0x1 (view model), 0x2 (flag) and 0x8 (invalidate-all); any of them
        // recomputes both visibilities.
        if ((dirtyFlags & 0xbL) != 0) {



                    // A null view model leaves the flag null, which stays false below, so the list
                    // is shown and the placeholder hidden.
                    if (bookMarkListViewModel != null) {
                        // read bookMarkListViewModel.bookMarkIsEmpty
                        bookMarkListViewModelBookMarkIsEmpty = bookMarkListViewModel.getBookMarkIsEmpty();
                    }
                    // Runs even when the flag is null, so the listener on a previous view model's
                    // flag is replaced or dropped.
                    updateRegistration(1, bookMarkListViewModelBookMarkIsEmpty);


                    if (bookMarkListViewModelBookMarkIsEmpty != null) {
                        // read bookMarkListViewModel.bookMarkIsEmpty.get()
                        androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmpty = bookMarkListViewModelBookMarkIsEmpty.get();
                    }
                    // Bits 0x10 to 0x80 only mark the chosen branch in the local copy; they are
                    // never written back to mDirtyFlags.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmpty) {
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
                        if(androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmpty) {
                            androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = android.widget.LinearLayout.GONE;
                            bookMarkListViewModelBookMarkIsEmptyViewGONEViewVISIBLE = android.widget.LinearLayout.VISIBLE;
                        }
                        else {
                            androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE = android.widget.LinearLayout.VISIBLE;
                            bookMarkListViewModelBookMarkIsEmptyViewGONEViewVISIBLE = android.widget.LinearLayout.GONE;
                        }
                    }
        }
        // Example: bookMarkIsEmpty true gives the placeholder VISIBLE and the recycler GONE;
        // false, or no view model, gives the reverse.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setVisibility(bookMarkListViewModelBookMarkIsEmptyViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBookMarkListViewModelBookMarkIsEmptyRecyclerViewVISIBLERecyclerViewGONEViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
