/*
 * Binds the browser top bar to a SearchViewModel and a WebViewModel: a search EditText, three
 * image buttons and a root LinearLayout. Setters and observable callbacks record which inputs
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of
 * those bits, clears them, and pushes only the affected values and listeners onto the views. The
 * page title becomes the EditText hint and the search string becomes its text, with user edits
 * written back through the inverse listener. The showSearchBtn boolean shows the reload button or
 * else the delete and search buttons, and the listener objects are cached and re-pointed at the
 * current SearchViewModel instead of being rebuilt.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * edSearch, mSearchViewModel, mWebViewModel and mView are inherited from
 * ActivityMainBrowserTopBinding.
 */
public class ActivityMainBrowserTopBindingImpl extends ActivityMainBrowserTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included layouts and no extra map from view ids
        // to indexes.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reload button: it gets the reload click listener and is visible only while showSearchBtn is
     * false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    /**
     * Delete button: it gets the deleteSearchStrByDeleteBtn listener and is visible only while
     * showSearchBtn is true.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Search button: it gets the startSearch listener and shares the delete button's visibility
     * value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    private OnEditorActionListenerImpl mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    /**
     * Each cached listener is created once in executeBindings and then re-pointed through setValue
     * whenever the SearchViewModel is rebound.
     */
    private OnClickListenerImpl mSearchViewModelReloadAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSearchViewModelStartSearchAndroidViewViewOnClickListener;
    private AfterTextChangedImpl mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // Inverse Binding Event Handlers
    private InverseBindingListener edSearchandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of edSearch and stores it in searchStrBrowserTop, which is the
        // view-to-model half of the two-way text binding.
        @Override
        public void onChange() {
            // Inverse of searchViewModel.searchStrBrowserTop
            //         is searchViewModel.setSearchStrBrowserTop((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edSearch);
            // searchViewModel.setSearchStrBrowserTop(java.lang.String)
            com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            // With no SearchViewModel bound, the typed text is simply not stored anywhere.
            if (searchViewModelJavaLangObjectNull) {




                searchViewModel.setSearchStrBrowserTop(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * All bits start set; the constructor's invalidateAll call replaces this with the
     * invalidate-all bit alone.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBrowserTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of bound views: bindings[0] is the root layout, [1] the EditText,
        // and [2] to [4] the three image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBrowserTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used by updateRegistration and onFieldChange,
        // ids 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            );
        // Clearing the layout tags that were used to find these views leaves them free for other
        // uses.
        this.edSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first binding pass to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings tests (0x2a, 0x25, 0x22), so every
                // block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the invalidate-all bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the search model, 15 the web model and 20 the view; any other id returns false
        // to tell the caller it was not accepted.
        if (23 == variableId) {
            setSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) variable);
        }
        else if (15 == variableId) {
            setWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) variable);
        }
        else if (20 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel) {
        // Slot 1 observes the SearchViewModel itself, so its change notifications arrive at
        // onFieldChange case 1.
        updateRegistration(1, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x22 block (listeners and text) and the 0x2a block
            // (visibility).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel) {
        // Slot 2 observes the WebViewModel; its bit 0x4 falls only in the 0x25 mask, so only the
        // hint is refreshed.
        updateRegistration(2, WebViewModel);
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // mView is only stored: no dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the page title, 1 the search
        // model, 2 the web model and 3 showSearchBtn; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) object, fieldId);
            case 2 :
                return onChangeWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) object, fieldId);
            case 3 :
                return onChangeSearchViewModelShowSearchBtn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelPageTitle(androidx.databinding.ObservableField<java.lang.String> WebViewModelPageTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other property id returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel, int fieldId) {
        // Matches only fieldId 0; a notification for any other property id of the model is ignored
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModel(com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel, int fieldId) {
        // Same rule as above: only fieldId 0 sets the web model bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toggle sets 0x8, which falls only in the 0x2a mask, so visibility is recomputed but
     * listeners and text are left alone.
     */
    private boolean onChangeSearchViewModelShowSearchBtn(androidx.databinding.ObservableBoolean SearchViewModelShowSearchBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then clearing under the lock means changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchViewModelShowSearchBtnShowReloadBtnAndI = 0;
        boolean searchViewModelShowSearchBtnGet = false;
        java.lang.String searchViewModelSearchStrBrowserTop = null;
        com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
        boolean searchViewModelJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> WebViewModelPageTitle = null;
        androidx.databinding.ObservableBoolean searchViewModelShowSearchBtn = null;
        com.elririx.webbrowser.model.viewmodel.WebViewModel webViewModel = mWebViewModel;
        boolean webViewModelJavaLangObjectNull = false;
        java.lang.String webViewModelPageTitle = null;
        com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnEditorActionListenerImpl searchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl searchViewModelReloadAndroidViewViewOnClickListener = null;
        com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl1 searchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener = null;
        int searchViewModelShowSearchBtnShowDelearchBtnAndI = 0;
        com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.AfterTextChangedImpl searchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl2 searchViewModelStartSearchAndroidViewViewOnClickListener = null;

        // 0x2a covers the search model (0x2), showSearchBtn (0x8) and invalidate-all (0x20).
        if ((dirtyFlags & 0x2aL) != 0) {
                // searchViewModel != null
                searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {
                // Listeners and the search text are read only when the model itself changed or
                // everything is invalidated (0x22), not when showSearchBtn merely toggled.
                if ((dirtyFlags & 0x22L) != 0) {
                        if (mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) {
                            mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnEditorActionListenerImpl();
                        }
                        // setValue returns the listener itself here; it returns null only for a
                        // null model, which this branch excludes.
                        searchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = mSearchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener.setValue(searchViewModel);
                        if (mSearchViewModelReloadAndroidViewViewOnClickListener == null) {
                            mSearchViewModelReloadAndroidViewViewOnClickListener = new com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl();
                        }
                        searchViewModelReloadAndroidViewViewOnClickListener = mSearchViewModelReloadAndroidViewViewOnClickListener.setValue(searchViewModel);
                        if (mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener == null) {
                            mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener = new com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl1();
                        }
                        searchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener = mSearchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener.setValue(searchViewModel);
                        if (mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                            mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.AfterTextChangedImpl();
                        }
                        searchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mSearchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(searchViewModel);
                        if (mSearchViewModelStartSearchAndroidViewViewOnClickListener == null) {
                            mSearchViewModelStartSearchAndroidViewViewOnClickListener = new com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl.OnClickListenerImpl2();
                        }
                        searchViewModelStartSearchAndroidViewViewOnClickListener = mSearchViewModelStartSearchAndroidViewViewOnClickListener.setValue(searchViewModel);
                        searchViewModelSearchStrBrowserTop = searchViewModel.getSearchStrBrowserTop();
                }
                // Read on any 0x2a pass so that visibility always uses the current model's
                // ObservableBoolean.
                searchViewModelShowSearchBtn = searchViewModel.getShowSearchBtn();
            }
        }
        // 0x25 covers the page title (0x1), the web model (0x4) and invalidate-all (0x20).
        if ((dirtyFlags & 0x25L) != 0) {
                // webViewModel != null
                webViewModelJavaLangObjectNull = (webViewModel) != (null);
            if (webViewModelJavaLangObjectNull) {
                WebViewModelPageTitle = webViewModel.getPageTitle();
            }

            // Registering slot 0 again on each pass follows the title field of whichever
            // WebViewModel is current; with no model, null is registered.
            updateRegistration(0, WebViewModelPageTitle);


            // With no model or no title field, the hint stays null.
            if (WebViewModelPageTitle != null) {
                    webViewModelPageTitle = WebViewModelPageTitle.get();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                if (searchViewModelShowSearchBtn != null) {
                    // read SearchViewModel.showSearchBtn.get()
                    searchViewModelShowSearchBtnGet = searchViewModelShowSearchBtn.get();
                }

                // Slot 3 makes later toggles of showSearchBtn arrive at onFieldChange case 3.
                updateRegistration(3, searchViewModelShowSearchBtn);
            if((dirtyFlags & 0x2aL) != 0) {
                if(searchViewModelShowSearchBtnGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read SearchViewModel.showSearchBtn.get() ? View.GONE : View.VISIBLE
                searchViewModelShowSearchBtnShowReloadBtnAndI = searchViewModelShowSearchBtnGet ? android.view.View.GONE : android.view.View.VISIBLE;
                // read SearchViewModel.showSearchBtn.get() ? View.VISIBLE : View.GONE
                searchViewModelShowSearchBtnShowDelearchBtnAndI = searchViewModelShowSearchBtnGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

                // With no WebViewModel, the hint is set to null.
                this.edSearch.setHint(webViewModelPageTitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // With no SearchViewModel, every local here is still null, so these calls receive
                // null listeners and null text.
                this.edSearch.setOnEditorActionListener(searchViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edSearch, searchViewModelSearchStrBrowserTop);
                // edSearchandroidTextAttrChanged is attached with the after-text callback, so each
                // edit reaches both searchEdTextChanged and setSearchStrBrowserTop.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)searchViewModelSearchEdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, edSearchandroidTextAttrChanged);
                this.mboundView2.setOnClickListener(searchViewModelReloadAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(searchViewModelDeleteSearchStrByDeleteBtnAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(searchViewModelStartSearchAndroidViewViewOnClickListener);
        }
        // Example: showSearchBtn true hides the reload button and shows delete and search; false,
        // or no model, shows reload and hides the other two.
        if ((dirtyFlags & 0x2aL) != 0) {

                this.mboundView2.setVisibility(searchViewModelShowSearchBtnShowReloadBtnAndI);
                this.mboundView3.setVisibility(searchViewModelShowSearchBtnShowDelearchBtnAndI);
                this.mboundView4.setVisibility(searchViewModelShowSearchBtnShowDelearchBtnAndI);
        }
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        /**
         * The SearchViewModel that each callback is forwarded to.
         */
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnEditorActionListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            // A null return lets executeBindings pass null to the view when no model is bound.
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // Forwards all three arguments; the model's return value decides whether the editor
            // action counts as handled.
            return value.onEditorAction(arg0, arg1, arg2);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            // Same null rule as the other listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the reload button calls reload on the current model.
            value.reload(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the delete button calls deleteSearchStrByDeleteBtn on the current model.
            value.deleteSearchStrByDeleteBtn(arg0);
        }
    }
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public AfterTextChangedImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Every text change in edSearch is passed on to searchEdTextChanged.
            value.searchEdTextChanged(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the search button calls startSearch on the current model.
            value.startSearch(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): webViewModel.pageTitle
        flag 1 (0x2L): searchViewModel
        flag 2 (0x4L): webViewModel
        flag 3 (0x8L): searchViewModel.showSearchBtn
        flag 5 (0x20L): invalidate all
        flags 6-9 (0x40L-0x200L): branches of searchViewModel.showSearchBtn
    flag mapping end*/
}
