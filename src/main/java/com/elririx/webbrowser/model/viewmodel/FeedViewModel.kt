/*
 * Drives the main feed: a top tab bar and a pager of channel fragments for the current bottom tab,
 * kept in step through the shared MainDataModel indexes. Fragments are created lazily for each
 * pager position by trying several SDK factories in turn. They are cached in a map that refresh,
 * scroll-to-top and the app-bar listener all read. Selecting a tab moves the pager and selecting a
 * page moves the tab; each returns early when topTabIndex already matches, which stops the two
 * from looping. Channels whose titles are named in a setting keep their pages instead of having
 * them destroyed.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.baidu.fragment.BaiDuNativeCpuAdFragment
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.pangolin.PangolinUtils
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.main.KuaiShouSdk
import com.elririx.view.main.MainDataModel
import com.elririx.view.main.YiLanSdk
import com.elririx.view.ui.fragment.AppBarWebFragment
import com.elririx.view.ui.fragment.DopamVideoFragment
import com.elririx.view.ui.fragment.WebViewFragment
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment
import com.elririx.webbrowser.R
import com.elririx.webbrowser.configkcs.BrowserSettingsProvider
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.view.AppBarStateChangeListener
import com.elririx.webbrowser.ui.view.TopTabBarFrameLayout

class FeedViewModel constructor(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    val mainViewModel: MainViewModel
): BaseObservable() {

    /**
     * Titles of channels whose pager pages are kept when the user scrolls away from them; see
     * destroyItem.
     */
    private val keepInMemory: List<String>

    // 回到 0 位需不需要刷新
    private val flushChannelsWhenGoHomePage: Boolean

    // fragments created for the pager, cached by position
    private val viewPageFragments: HashMap<Int, Fragment> = HashMap()
    /**
     * Set while the user drags the pager and cleared once scrolling settles to idle, so
     * programmatic page changes never set it.
     */
    var manualDragging = false

    /**
     * True only when the current bottom tab has more than one channel; any exception, such as an
     * index out of range, yields false.
     */
    fun isShowTopTabBar(): Boolean {
        try {
            if (MainDataModel.configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels.size> 1){
                return true;
            }
        } catch (e: Exception){}
        return false
    }

    fun getKeepInMemory(): List<String> {
        return keepInMemory
    }

    fun getFlushChannelsWhenGoHomePage(): Boolean {
        return flushChannelsWhenGoHomePage
    }

    init {
        // A setting of "a;b" splits into [a, b]; if the settings model or its metadata is absent,
        // the list is empty.
        keepInMemory = AppSettingsProvider.model?.metadata?.getString("channels_keep_in_memory")?.split(";") ?: ArrayList()

        // Defaults to true when there is no settings model or no metadata.
        flushChannelsWhenGoHomePage = BrowserSettingsProvider.model?.metadata?.isTrue("flush_channels_when_go_home_page") ?: true

        // Collapsing the app bar shows the floating button on cached fragments and expanding it
        // hides the button; intermediate states change nothing.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                if (state == State.EXPANDED) {
                    operateDopamFloatingBtn(false)
                }
                if (state == State.COLLAPSED){
                    operateDopamFloatingBtn(true)
                }
            }
            // Reaches only fragments already created through getItem, and only the two types
            // matched here have the button.
            fun operateDopamFloatingBtn(show: Boolean){
                viewPageFragments.forEach {
                    var fragment = it.value
                    when(fragment)
                    {
                        is DopamVideoFragment ->{fragment.showOrHiddenFloatingBtn(show)}
                        is BaiDuNativeCpuAdFragment ->{fragment.showOrHiddenFloatingBtn(show)}

                    }

                }
            }
        })
        // The tabs must exist before the default selection below, because that selection looks
        // tabs up by index.
        initTopTabBar()
        initViewPager()

        // Set Default
        binding.topTabBar.selectTab(binding.topTabBar.getTabAt(MainDataModel.topTabIndex))
        // selectTab alone may not move the pager, because onTabSelected returns early when
        // topTabIndex already equals the tab position, so the current item is set explicitly here.
        binding.feedGroupLayout.currentItem = MainDataModel.realIndex()
        // Channels flagged narrow start with the app bar collapsed; onPageSelected applies the
        // same rule on later page changes.
        if (MainDataModel.realChannelModel(MainDataModel.realIndex()).isAppBarLayoutNarrow) {
            binding.appBarLayout.setExpanded(false)
        }
    }

    /**
     * Does nothing when the setting is off; otherwise it selects the first top tab and then
     * refreshes the fragment at the resulting index.
     */
    fun goTheInitialState() {
        if (flushChannelsWhenGoHomePage) {
            binding.topTabBar.selectTab(binding.topTabBar.getTabAt(MainDataModel.firstTopTabIndex))
            flushFeed()
        }
    }

    fun flushFeed() {
        // Uses the cached fragment at realIndex; if none has been created yet, or it is not a
        // KnewBaseFragment, nothing happens.
        val fragment = viewPageFragments[MainDataModel.realIndex()]
        if (fragment is KnewBaseFragment) {
            fragment.reFlush()
        }
    }

    fun gotoTop() {
        // Uses the same lookup as flushFeed but acts only on WebViewFragment pages.
        val fragment = viewPageFragments[MainDataModel.realIndex()]
        if (fragment is WebViewFragment) {
            fragment.goToTop()
        }
    }

    private fun initTopTabBar() {
        binding.topTabBar.apply {
            // Removing existing tabs first leaves exactly one tab for each channel of the current
            // bottom tab.
            removeAllTabs()
            setSelectedTabIndicatorColor(activity.resources.getColor(R.color.appColor))
            // add top tab bar
                MainDataModel.configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels.forEach {
                    val tab = newTab()
                    val tabBarLayout: TopTabBarFrameLayout = TopTabBarFrameLayout(activity)
                    tabBarLayout.setText(it.title)
                    // The red-dot settings are passed straight through from the channel model.
                    tabBarLayout.setRedDot(it.redDotShow,it.redDotShowTimesPreDay,it.redDotShowDays,it.redDotId)

                    tab.customView = tabBarLayout
                    addTab(tab)
                }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    (tab.customView as TopTabBarFrameLayout).onTabSelected()
                    // Tapping the selected tab again refreshes the current feed.
                    flushFeed()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as TopTabBarFrameLayout).onTabUnselected()
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.customView as TopTabBarFrameLayout).onTabSelected()


                    // This early return breaks the loop with onPageSelected: once a page change
                    // has set topTabIndex and called selectTab, only the tab view updates here.
                    if (MainDataModel.topTabIndex == tab.position) {
                        return
                    }
                    MainDataModel.topTabIndex = tab.position
                    binding.feedGroupLayout.currentItem = MainDataModel.realIndex()
                }
            })
        }
    }

    private fun initViewPager() {
        binding.feedGroupLayout.adapter =
            object : FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getItem(position: Int): Fragment {
                    // Creates the fragment once for each position and returns the cached one
                    // afterwards, so position 3 gets the same fragment on every getItem call.
                    if (viewPageFragments[position] == null) {
                        viewPageFragments[position] = createFragmentForViewPager(MainDataModel.realChannelModel(position).type, position)
                    }

                    return viewPageFragments[position]!!
                }

                override fun getCount(): Int {
                    return MainDataModel.getPagerSize()
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return MainDataModel.realChannelModel(position).title
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    // Skipping super leaves the fragment in place for kept channels; for example,
                    // with keepInMemory [a], scrolling away from the page titled a does not
                    // destroy it.
                    if (keepInMemory.contains(MainDataModel.realChannelModel(position).title)) {
                        return
                    }
                    super.destroyItem(container, position, obj)
                }
            }

        binding.feedGroupLayout.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        manualDragging = true
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        manualDragging = false
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // For example, swiping to page 2 while topTabIndex is 1 collapses the bar if page
                // 2 is narrow, sets topTabIndex to 2, moves the pager to realIndex and selects tab
                // 2, whose listener then returns early.
                if (MainDataModel.realChannelModel(position).isAppBarLayoutNarrow) {
                    binding.appBarLayout.setExpanded(false)
                }
                if (MainDataModel.topTabIndex == position) {
                    return
                }
                MainDataModel.topTabIndex = position
                binding.feedGroupLayout.currentItem = MainDataModel.realIndex()
                binding.topTabBar.selectTab(binding.topTabBar.getTabAt(MainDataModel.topTabIndex))
            }

        })
    }

    private fun createFragmentForViewPager(type:NewsChannelModel.Type, index:Int):Fragment{
        // Each SDK factory is tried in order and the first non-null fragment wins; if all return
        // null, DOPAM channels get a DopamVideoFragment and every other type gets an
        // AppBarWebFragment.
        return   BaiDuSDKUtils.createFragmentForViewPager(type,index)?: PangolinUtils.createFragmentForViewPager(type,index)?:KuaiShouSdk.createFragmentForViewPager(type,index)?: YiLanSdk.createFragmentForViewPager(type,index)?:if(type==NewsChannelModel.Type.DOPAM){
            DopamVideoFragment.create(index)
        }else AppBarWebFragment.create(index)
    }

}
