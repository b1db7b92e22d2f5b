/*
 * Binds the main activity layout to five view models and a plain View, turning their observable
 * state into view visibilities, a shared click listener and values pushed into three included
 * sub-bindings. Setters and change callbacks record which inputs changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and clears them,
 * recomputes only the expressions whose bits are set, writes the results to views, and then runs
 * the included bindings. The constructor must map every view before it calls invalidateAll, so
 * that the first pass evaluates everything. Reads and writes of mDirtyFlags are guarded by
 * synchronizing on the instance.
 */
package com.elririx.webbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding   {

    /**
     * Describes which of the 16 binding slots are containers of included layouts, and which slot
     * each included binding is stored in.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 is the total slot count and must match the size passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // For example, the container in slot 3 holds activity_main_search, and its binding lands
        // in slot 9, which the constructor casts to ActivityMainSearchBinding.
        sIncludes.setIncludes(3, 
            new String[] {"activity_main_search"},
            new int[] {9},
            new int[] {com.elririx.webbrowser.R.layout.activity_main_search});
        sIncludes.setIncludes(5, 
            new String[] {"activity_main_browser_top"},
            new int[] {10},
            new int[] {com.elririx.webbrowser.R.layout.activity_main_browser_top});
        sIncludes.setIncludes(6, 
            new String[] {"activity_main_footer"},
            new int[] {11},
            new int[] {com.elririx.webbrowser.R.layout.activity_main_footer});
        // Views located by resource id rather than by binding tag, mapped to slots 12 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elririx.webbrowser.R.id.app_bar_layout, 12);
        sViewsWithIds.put(com.elririx.webbrowser.R.id.extra_tab_bar, 13);
        sViewsWithIds.put(com.elririx.webbrowser.R.id.feed_group_layout, 14);
        sViewsWithIds.put(com.elririx.webbrowser.R.id.web_group_layout, 15);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is shown when isHomePage is true and mboundView2 when it is false, so exactly
     * one of the two status bars is visible after a pass.
     */
    private final com.elririx.view.ui.views.StatusBarView mboundView1;
    private final com.elririx.view.ui.views.StatusBarView mboundView2;
    /**
     * mboundView3 follows mboundView1's visibility and mboundView5 follows mboundView2's, both
     * driven by isHomePage.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private OnClickListenerImpl mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and fills a 16-element array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields, matching cases 0 to 10 in onFieldChange;
        // the slot indices passed here must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 11
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.elririx.webbrowser.databinding.ActivityMainBrowserTopBinding) bindings[10]
            , (com.elririx.webbrowser.databinding.ActivityMainFooterBinding) bindings[11]
            , (com.elririx.webbrowser.databinding.ActivityMainSearchBinding) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            );
        // Each bound view's tag is cleared once the view has been captured from the bindings
        // array.
        this.backgroundEdit.setTag(null);
        this.backgroundTopEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.elririx.view.ui.views.StatusBarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.elririx.view.ui.views.StatusBarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.topTabBar.setTag(null);
        // Stores this binding on the root view so later binding lookups for that view find it.
        setRootTag(root);
        // Must run after every field is assigned, because the first executeBindings pass reads all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the 0x1000 bit alone; that is enough because
                // every guard in executeBindings (0x1082, 0x1260, 0x1400, 0x1010 and others)
                // includes 0x1000.
                mDirtyFlags = 0x1000L;
        }
        // The included bindings keep their own dirty state, so each one is invalidated separately.
        includeSearch.invalidateAll();
        includeBrowserTop.invalidateAll();
        includeFooter.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        if (includeBrowserTop.hasPendingBindings()) {
            return true;
        }
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) variable);
        }
        else if (17 == variableId) {
            setMainViewModel((com.elririx.webbrowser.model.viewmodel.MainViewModel) variable);
        }
        else if (19 == variableId) {
            setOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) variable);
        }
        else if (23 == variableId) {
            setSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) variable);
        }
        else if (20 == variableId) {
            setView((android.view.View) variable);
        }
        else if (12 == variableId) {
            setFeedViewModel((com.elririx.webbrowser.model.viewmodel.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The registration index, the onFieldChange case and the dirty bit all share one number: here
     * 4, and 1<<4 = 0x10. Registering moves the observer to the new model so its change
     * notifications reach onFieldChange.
     */
    public void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel) {
        updateRegistration(4, WebViewModel);
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding under variable id 15, then schedules a rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Uses local field 7 and bit 0x80; a new main model also re-reads isHomePage, because 0x80 is
     * part of the 0x1082 guard.
     */
    public void setMainViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.MainViewModel MainViewModel) {
        updateRegistration(7, MainViewModel);
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Uses local field 8 and bit 0x100, which only controls passing the model to the footer.
     */
    public void setOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel) {
        updateRegistration(8, OperateViewModel);
        this.mOperateViewModel = OperateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Uses local field 9 and bit 0x200, which appears in the guards for both masks and for the
     * delete listener, so all of them are refreshed.
     */
    public void setSearchViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel) {
        updateRegistration(9, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Only stores the view: there is no registration, no dirty bit and no rebind, and
     * executeBindings never reads mView.
     */
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
    }
    /**
     * Uses local field 10 and bit 0x400, which re-reads isShowTopTabBar.
     */
    public void setFeedViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.FeedViewModel FeedViewModel) {
        updateRegistration(10, FeedViewModel);
        this.mFeedViewModel = FeedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
        includeBrowserTop.setLifecycleOwner(lifecycleOwner);
        includeFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFooter((com.elririx.webbrowser.databinding.ActivityMainFooterBinding) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsHomePage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIncludeSearch((com.elririx.webbrowser.databinding.ActivityMainSearchBinding) object, fieldId);
            case 3 :
                return onChangeIncludeBrowserTop((com.elririx.webbrowser.databinding.ActivityMainBrowserTopBinding) object, fieldId);
            case 4 :
                return onChangeWebViewModel((com.elririx.webbrowser.model.viewmodel.WebViewModel) object, fieldId);
            case 5 :
                return onChangeSearchViewModelSearchMask((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSearchViewModelTopSearchMask((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeMainViewModel((com.elririx.webbrowser.model.viewmodel.MainViewModel) object, fieldId);
            case 8 :
                return onChangeOperateViewModel((com.elririx.webbrowser.model.viewmodel.OperateViewModel) object, fieldId);
            case 9 :
                return onChangeSearchViewModel((com.elririx.webbrowser.model.viewmodel.SearchViewModel) object, fieldId);
            case 10 :
                return onChangeFeedViewModel((com.elririx.webbrowser.model.viewmodel.FeedViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty; other property ids return false. Bits 0x1, 0x4 and
     * 0x8 appear in no guard in executeBindings, so they only make hasPendingBindings true; the
     * includes refresh themselves through executeBindingsOn.
     */
    private boolean onChangeIncludeFooter(com.elririx.webbrowser.databinding.ActivityMainFooterBinding IncludeFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is part of the 0x1082 guard, so flipping isHomePage recomputes all four status and
     * container visibilities.
     */
    private boolean onChangeMainViewModelIsHomePage(androidx.databinding.ObservableBoolean MainViewModelIsHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.elririx.webbrowser.databinding.ActivityMainSearchBinding IncludeSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBrowserTop(com.elririx.webbrowser.databinding.ActivityMainBrowserTopBinding IncludeBrowserTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is part of the 0x1010 guard, which re-pushes webViewModel into all three includes.
     */
    private boolean onChangeWebViewModel(com.elririx.webbrowser.model.viewmodel.WebViewModel WebViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested by the 0x1220 guard, which controls backgroundEdit's visibility.
     */
    private boolean onChangeSearchViewModelSearchMask(androidx.databinding.ObservableBoolean SearchViewModelSearchMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is tested by the 0x1240 guard, which controls backgroundTopEdit's visibility.
     */
    private boolean onChangeSearchViewModelTopSearchMask(androidx.databinding.ObservableBoolean SearchViewModelTopSearchMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers; fieldId 0 on the main model sets 0x80.
     */
    private boolean onChangeMainViewModel(com.elririx.webbrowser.model.viewmodel.MainViewModel MainViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOperateViewModel(com.elririx.webbrowser.model.viewmodel.OperateViewModel OperateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.elririx.webbrowser.model.viewmodel.SearchViewModel SearchViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedViewModel(com.elririx.webbrowser.model.viewmodel.FeedViewModel FeedViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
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
            mDirtyFlags = 0;
        }
        com.elririx.webbrowser.model.viewmodel.WebViewModel webViewModel = mWebViewModel;
        com.elririx.webbrowser.model.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        com.elririx.webbrowser.model.viewmodel.OperateViewModel operateViewModel = mOperateViewModel;
        com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
        com.elririx.webbrowser.model.viewmodel.FeedViewModel feedViewModel = mFeedViewModel;
        androidx.databinding.ObservableBoolean mainViewModelIsHomePage = null;
        boolean mainViewModelIsHomePageGet = false;
        androidx.databinding.ObservableBoolean searchViewModelSearchMask = null;
        boolean searchViewModelSearchMaskGet = false;
        androidx.databinding.ObservableBoolean searchViewModelTopSearchMask = null;
        int mainViewModelIsHomePageViewVISIBLEViewGONE = 0;
        int mainViewModelIsHomePageViewGONEViewVISIBLE = 0;
        boolean feedViewModelGetIsShowTopTabBar = false;
        boolean searchViewModelTopSearchMaskGet = false;
        OnClickListenerImpl searchViewModelDeleteSearchStrAndroidViewViewOnClickListener = null;
        int searchViewModelSearchMaskViewVISIBLEViewGONE = 0;
        int searchViewModelTopSearchMaskViewVISIBLEViewGONE = 0;
        int feedViewModelGetIsShowTopTabBarViewVISIBLEViewGONE = 0;

        // 0x1082 combines invalidateAll, the main model and isHomePage.
        if ((dirtyFlags & 0x1082L) != 0) {


                // read mainViewModel.isHomePage
                mainViewModelIsHomePage = (mainViewModel != null) ? mainViewModel.isHomePage() : null;
                // Re-registers field 1 on whatever isHomePage object the current model returns, so
                // later toggles of that object reach onChangeMainViewModelIsHomePage.
                updateRegistration(1, mainViewModelIsHomePage);


                // With no main model or no isHomePage object, the value stays false: mboundView1
                // and mboundView3 become GONE, and mboundView2 and mboundView5 become VISIBLE.
                if (mainViewModelIsHomePage != null) {
                    // read mainViewModel.isHomePage.get()
                    mainViewModelIsHomePageGet = mainViewModelIsHomePage.get();
                }
            if((dirtyFlags & 0x1082L) != 0) {
                if(mainViewModelIsHomePageGet) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
            }


                // read mainViewModel.isHomePage.get() ? View.VISIBLE : View.GONE
                mainViewModelIsHomePageViewVISIBLEViewGONE = ((mainViewModelIsHomePageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mainViewModel.isHomePage.get() ? View.GONE : View.VISIBLE
                mainViewModelIsHomePageViewGONEViewVISIBLE = ((mainViewModelIsHomePageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1260 collects every search-related bit; the inner guards narrow it to the mask or the
        // listener that actually changed.
        if ((dirtyFlags & 0x1260L) != 0) {


            if ((dirtyFlags & 0x1220L) != 0) {


                    // read searchViewModel.searchMask
                    searchViewModelSearchMask = (searchViewModel != null) ? searchViewModel.getSearchMask() : null;
                    // Registers field 5 on the current searchMask object; when it is null, the
                    // mask reads false and backgroundEdit is GONE.
                    updateRegistration(5, searchViewModelSearchMask);


                    if (searchViewModelSearchMask != null) {
                        // read searchViewModel.searchMask.get()
                        searchViewModelSearchMaskGet = searchViewModelSearchMask.get();
                    }
                if((dirtyFlags & 0x1220L) != 0) {
                    if(searchViewModelSearchMaskGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read searchViewModel.searchMask.get() ? View.VISIBLE : View.GONE
                    searchViewModelSearchMaskViewVISIBLEViewGONE = ((searchViewModelSearchMaskGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for topSearchMask, using field 6 and guard 0x1240.
            if ((dirtyFlags & 0x1240L) != 0) {


                    // read searchViewModel.topSearchMask
                    searchViewModelTopSearchMask = (searchViewModel != null) ? searchViewModel.getTopSearchMask() : null;
                    updateRegistration(6, searchViewModelTopSearchMask);


                    if (searchViewModelTopSearchMask != null) {
                        // read searchViewModel.topSearchMask.get()
                        searchViewModelTopSearchMaskGet = searchViewModelTopSearchMask.get();
                    }
                if((dirtyFlags & 0x1240L) != 0) {
                    if(searchViewModelTopSearchMaskGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read searchViewModel.topSearchMask.get() ? View.VISIBLE : View.GONE
                    searchViewModelTopSearchMaskViewVISIBLEViewGONE = ((searchViewModelTopSearchMaskGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener is rebuilt only when the search model itself changes or on
            // invalidateAll, not when a mask flips.
            if ((dirtyFlags & 0x1200L) != 0) {


                // A single OnClickListenerImpl is created lazily and re-pointed at each new model.
                // With a null model the local stays null, so the background views get a null
                // listener.
                if (searchViewModel != null) {
                    // read searchViewModel::deleteSearchStr
                    searchViewModelDeleteSearchStrAndroidViewViewOnClickListener = (((mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener == null) ? (mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchViewModelDeleteSearchStrAndroidViewViewOnClickListener).setValue(searchViewModel));
                }
            }
        }
        if ((dirtyFlags & 0x1400L) != 0) {






                // isShowTopTabBar is a plain boolean read with no registration. A change is picked
                // up only when the feed model reports fieldId 0 (setting 0x400) or on
                // invalidateAll.
                if (feedViewModel != null) {
                    // read feedViewModel.isShowTopTabBar
                    feedViewModelGetIsShowTopTabBar = feedViewModel.isShowTopTabBar();
                }
            if((dirtyFlags & 0x1400L) != 0) {
                if(feedViewModelGetIsShowTopTabBar) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read feedViewModel.isShowTopTabBar ? View.VISIBLE : View.GONE
                feedViewModelGetIsShowTopTabBarViewVISIBLEViewGONE = ((feedViewModelGetIsShowTopTabBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All view writes come after every read above, and each write uses the same guard as its
        // read, so a value is never written without being recomputed.
        if ((dirtyFlags & 0x1200L) != 0) {

            this.backgroundEdit.setOnClickListener(searchViewModelDeleteSearchStrAndroidViewViewOnClickListener);
            this.backgroundTopEdit.setOnClickListener(searchViewModelDeleteSearchStrAndroidViewViewOnClickListener);
            // The includes receive the new search model here, and their own passes apply it at the
            // end of this method.
            this.includeBrowserTop.setSearchViewModel(searchViewModel);
            this.includeSearch.setSearchViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x1220L) != 0) {

            this.backgroundEdit.setVisibility(searchViewModelSearchMaskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            this.backgroundTopEdit.setVisibility(searchViewModelTopSearchMaskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

            // One web model is shared by all three includes.
            this.includeBrowserTop.setWebViewModel(webViewModel);
            this.includeFooter.setWebViewModel(webViewModel);
            this.includeSearch.setWebViewModel(webViewModel);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.includeFooter.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.includeFooter.setOperateViewModel(operateViewModel);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            // For example, when isHomePage is true, views 1 and 3 get VISIBLE and views 2 and 5
            // get GONE; when it is false, each of them is reversed.
            this.mboundView1.setVisibility(mainViewModelIsHomePageViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(mainViewModelIsHomePageViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(mainViewModelIsHomePageViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(mainViewModelIsHomePageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // The tab bar is VISIBLE only when the feed model exists and reports true.
            this.topTabBar.setVisibility(feedViewModelGetIsShowTopTabBarViewVISIBLEViewGONE);
        }
        // The includes run after this binding has pushed its variables into them, so they use this
        // pass's values.
        executeBindingsOn(includeSearch);
        executeBindingsOn(includeBrowserTop);
        executeBindingsOn(includeFooter);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The search model that clicks are forwarded to.
         */
        private com.elririx.webbrowser.model.viewmodel.SearchViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener instead of one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(com.elririx.webbrowser.model.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to deleteSearchStr on the stored model.
            value.deleteSearchStr(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFooter
        flag 1 (0x2L): mainViewModel.isHomePage
        flag 2 (0x4L): includeSearch
        flag 3 (0x8L): includeBrowserTop
        flag 4 (0x10L): webViewModel
        flag 5 (0x20L): searchViewModel.searchMask
        flag 6 (0x40L): searchViewModel.topSearchMask
        flag 7 (0x80L): mainViewModel
        flag 8 (0x100L): operateViewModel
        flag 9 (0x200L): searchViewModel
        flag 10 (0x400L): feedViewModel
        flag 12 (0x1000L): invalidateAll
        flag 13 (0x2000L): searchViewModel.searchMask.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): searchViewModel.searchMask.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): mainViewModel.isHomePage.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): mainViewModel.isHomePage.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): feedViewModel.isShowTopTabBar ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): feedViewModel.isShowTopTabBar ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): searchViewModel.topSearchMask.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): searchViewModel.topSearchMask.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): mainViewModel.isHomePage.get() ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): mainViewModel.isHomePage.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
