/*
 * Binds the search bar layout to a SearchViewModel. It wires the edit text's text both ways, its
 * editor action and its after-text-changed callback, plus three click targets, to view model
 * methods. It drives the visibility of four views from the view model's showSearchBtn and
 * searchEditHashFocus observables. Setters and observable callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the lock and
 * redoes only the work the bits select. The web view model and view variables are only stored and
 * feed none of the bindings here, while the listener stubs are cached across passes and repointed
 * at the current view model.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * edSearch comes from the base class; the other six views bound here are kept in the mboundView
 * fields below.
 */
public class ActivityMainSearchBindingImpl extends ActivityMainSearchBinding {

    /**
     * With no included layouts and no id-only lookups, every one of the seven views is found
     * through the layout's binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener;
    /**
     * Each listener stub is created the first time executeBindings needs it and reused afterwards;
     * later passes only repoint it at the current view model.
     */
    private OnEditorActionListenerImpl mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    private OnClickListenerImpl2 mSearchViewModelStartSearchAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener;
    private AfterTextChangedImpl mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x20. Bits: 0x1
     * is a web view model change, 0x2 a showSearchBtn change, 0x4 a searchEditHashFocus change,
     * 0x8 the search view model set or changed, and 0x20 a full rebind. Higher bits are set only
     * on the local copy in executeBindings, to record which way a condition went.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * These views are taken by index from the bindings array. Index 2 gets the delete-by-button
     * click, 3 and 4 follow showSearchBtn, 5 starts a search and also follows showSearchBtn, and 6
     * clears the text and is shown only under the focus rule in executeBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView2;
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    private final android.view.View mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    /**
     * This is the inverse half of the two-way text binding. It is handed to setTextWatcher with
     * the other text callbacks, so typed text is pushed back into searchViewModel.searchStr.
     */
    private androidx.databinding.InverseBindingListener edSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchViewModel.searchStr
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edSearch);
            // localize variables for thread safety
            com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;

            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            // With no view model set, the typed text is dropped rather than stored anywhere.
            if (searchViewModelJavaLangObjectNull) {
                searchViewModel.setSearchStr(((java.lang.String) text));
            }
        }
    };

    public ActivityMainSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Pulls seven views (indices 0 to 6) out of the root before the private constructor stores
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId cases 0 to 3 in
        // onFieldChange; bindings[1] is the search EditText, which the base class keeps as
        // edSearch.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            );
        this.edSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so listeners, text and visibilities get their first
        // values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone selects every branch of
                // executeBindings: the masks 0x28, 0x2a and 0x2e all include it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observable change that no
            // pass has handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15, 23 and 20 pick the web view model, the search view model and the view. Any other
        // id changes nothing and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (15 == variableId) {
            setWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) variable);
        }
        else if (23 == variableId) {
            setSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) variable);
        }
        else if (20 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so setting it
        // does not refresh any view.
        this.mWebViewModel = WebViewModel;
    }
    public void setSearchViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel) {
        // Registers the new model at observable slot 3 before storing it, so its property changes
        // come back through onFieldChange case 3.
        updateRegistration(3, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x8 alone makes executeBindings rebuild all five listeners, re-read the search
            // string and re-read both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Stored like the web view model, with no dirty bit and no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on observable slot n to its handler: 0 is the web view model, 1
        // showSearchBtn, 2 searchEditHashFocus and 3 the search view model. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) object, fieldId);
            case 1 :
                return onChangeSearchViewModelShowSearchBtn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSearchViewModelSearchEditHashFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModel(com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; a change reported under any other field id is
        // ignored and returns false, and the same rule holds in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelShowSearchBtn(androidx.databinding.ObservableBoolean SearchViewModelShowSearchBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls under masks 0x2a and 0x2e, so it reruns the visibility of views 3
                    // to 6 without rebuilding the listeners or the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelSearchEditHashFocus(androidx.databinding.ObservableBoolean SearchViewModelSearchEditHashFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls only under mask 0x2e, so a focus change re-evaluates mboundView6's
                    // visibility alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This is the same bit setSearchViewModel sets, so a whole-object change
                    // re-reads the search string and repoints every listener.
                    mDirtyFlags |= 0x8L;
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
            // Flags are copied and cleared together under the lock, so a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String searchViewModelSearchStr = null;
        com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
        OnClickListenerImpl searchViewModelDeleteSearchStrByDeleteBtnListener = null;
        AfterTextChangedImpl searchViewModelSearchEdTextChangedListener = null;
        OnEditorActionListenerImpl searchViewModelOnEditorActionListener = null;
        OnClickListenerImpl1 searchViewModelDeleteSearchStrListener = null;
        OnClickListenerImpl2 searchViewModelStartSearchListener = null;
        androidx.databinding.ObservableBoolean searchViewModelShowSearchBtn = null;
        boolean searchViewModelShowSearchBtnGet = false;
        boolean searchViewModelShowSearchBtnNotGet = false;
        int searchViewModelShowSearchBtnInt8GoneInt0Visible = 0;
        androidx.databinding.ObservableBoolean searchViewModelSearchEditHashFocus = null;
        boolean searchViewModelSearchEditHashFocusGet = false;
        int searchViewModelSearchEditHashFocusInt8GoneInt0Visible = 0;

        // Mask 0x28 means a full rebind or a view model change, 0x2a adds showSearchBtn, and 0x2e
        // adds searchEditHashFocus as well. The branches compute every value first; the writes to
        // the views all happen at the end.
        if ((dirtyFlags & 0x2eL) != 0) {
            // Listeners and the search string are rebuilt only on a model change or a full rebind.
            // With a null model they stay null, which clears the listeners and sets null text
            // below.
            if ((dirtyFlags & 0x28L) != 0 && searchViewModel != null) {
                // action searchViewModel::deleteSearchStrByDeleteBtn
                if(mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener== null) {
                    mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                searchViewModelDeleteSearchStrByDeleteBtnListener = mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener.setValue(searchViewModel);
                // action searchViewModel::searchEdTextChanged
                if(mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged== null) {
                    mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                }
                searchViewModelSearchEdTextChangedListener = mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(searchViewModel);
                // read searchViewModel.searchStr
                searchViewModelSearchStr = searchViewModel.getSearchStr();
                // action searchViewModel::onEditorAction
                if(mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener== null) {
                    mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl();
                }
                searchViewModelOnEditorActionListener = mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener.setValue(searchViewModel);
                // action searchViewModel::deleteSearchStr
                if(mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener== null) {
                    mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                searchViewModelDeleteSearchStrListener = mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener.setValue(searchViewModel);
                // action searchViewModel::startSearch
                if(mSearchViewModelStartSearchAndroidViewViewOnClickListener== null) {
                    mSearchViewModelStartSearchAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                searchViewModelStartSearchListener = mSearchViewModelStartSearchAndroidViewViewOnClickListener.setValue(searchViewModel);
            }

                if (searchViewModel != null) {
                    // read searchViewModel.showSearchBtn
                    searchViewModelShowSearchBtn = searchViewModel.getShowSearchBtn();
                }
                // showSearchBtn is re-read and re-registered at slot 1 on every pass through this
                // block, so a new model's observable replaces the old one's. With no model, null
                // is registered and the value stays false.
                updateRegistration(1, searchViewModelShowSearchBtn);


                if (searchViewModelShowSearchBtn != null) {
                    // read searchViewModel.showSearchBtn.get()
                    searchViewModelShowSearchBtnGet = searchViewModelShowSearchBtn.get();
                }
            // Bits 0x800 and 0x400 record whether showSearchBtn was true or false; 0x200 and 0x100
            // below record its negation, and only 0x200 leads to reading the focus observable.
            if((dirtyFlags & 0x2aL) != 0) {
                if(searchViewModelShowSearchBtnGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read !searchViewModel.showSearchBtn.get()
                searchViewModelShowSearchBtnNotGet = !searchViewModelShowSearchBtnGet;
            if((dirtyFlags & 0x2eL) != 0) {
                if(searchViewModelShowSearchBtnNotGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                // read searchViewModel.showSearchBtn.get() ? View.VISIBLE : View.GONE
                searchViewModelShowSearchBtnInt8GoneInt0Visible = ((searchViewModelShowSearchBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // searchEditHashFocus is read and registered at slot 2 only while showSearchBtn is false,
        // since the ternary below ignores it otherwise.
        if ((dirtyFlags & 0x200L) != 0) {



                if (searchViewModel != null) {
                    // read searchViewModel.searchEditHashFocus
                    searchViewModelSearchEditHashFocus = searchViewModel.getSearchEditHashFocus();
                }
                updateRegistration(2, searchViewModelSearchEditHashFocus);


                if (searchViewModelSearchEditHashFocus != null) {
                    // read searchViewModel.searchEditHashFocus.get()
                    searchViewModelSearchEditHashFocusGet = searchViewModelSearchEditHashFocus.get();
                }
        }

        if ((dirtyFlags & 0x2eL) != 0) {

                // read !searchViewModel.showSearchBtn.get() ? searchViewModel.searchEditHashFocus.get() : false
                boolean searchViewModelShowSearchBtnBoolean2 = searchViewModelShowSearchBtnNotGet ? searchViewModelSearchEditHashFocusGet : false;
            // For example, showSearchBtn false with focus true gives true here, so mboundView6
            // becomes VISIBLE while views 3, 4 and 5 are GONE. showSearchBtn true gives GONE for
            // mboundView6 whatever the focus.
            if((dirtyFlags & 0x2eL) != 0) {
                if(searchViewModelShowSearchBtnBoolean2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                searchViewModelSearchEditHashFocusInt8GoneInt0Visible = ((searchViewModelShowSearchBtnBoolean2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.edSearch.setOnEditorActionListener(searchViewModelOnEditorActionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edSearch, searchViewModelSearchStr);
            // Installs the view model's afterTextChanged callback together with the inverse
            // listener that writes the text back to searchStr; the before-text and on-text
            // callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, searchViewModelSearchEdTextChangedListener
            , edSearchandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(searchViewModelDeleteSearchStrByDeleteBtnListener);
            this.mboundView5.setOnClickListener(searchViewModelStartSearchListener);
            this.mboundView6.setOnClickListener(searchViewModelDeleteSearchStrListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Views 3, 4 and 5 share one computed visibility, so they always appear and disappear
            // together.
            this.mboundView3.setVisibility(searchViewModelShowSearchBtnInt8GoneInt0Visible);
            this.mboundView4.setVisibility(searchViewModelShowSearchBtnInt8GoneInt0Visible);
            this.mboundView5.setVisibility(searchViewModelShowSearchBtnInt8GoneInt0Visible);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            this.mboundView6.setVisibility(searchViewModelSearchEditHashFocusInt8GoneInt0Visible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        /**
         * Repoints the stub and returns null for a null model, so the binding installs no listener
         * rather than one that would call through null.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView2; forwards the clicked view to deleteSearchStrByDeleteBtn.
            this.value.deleteSearchStrByDeleteBtn(view); 
        }
    }
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        /**
         * Same null rule as the click stubs: a null model yields no text callback.
         */
        public AfterTextChangedImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            this.value.searchEdTextChanged(editable); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnEditorActionListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
            // Returns the view model's result, which TextView takes as whether the editor action
            // was handled.
            return this.value.onEditorAction(view, actionId, event)      ;        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView5, the view whose visibility follows showSearchBtn.
            this.value.startSearch(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView6, which is shown only under the focus rule.
            this.value.deleteSearchStr(view); 
        }
    }
}
