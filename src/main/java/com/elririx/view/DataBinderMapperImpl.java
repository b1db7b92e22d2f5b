/*
 * Maps the app's layout resource ids to their view-binding classes for the androidx data binding
 * library. The library passes in a layout id and an inflated root view. The id is first turned
 * into a small internal index through a static table, and then the root view's tag is checked
 * against the one expected string for that layout before the matching binding class is built. Two
 * lazily loaded nested tables answer the reverse questions: which layout id a tag string belongs
 * to, and which variable name a numeric binding id stands for. collectDependencies hands the
 * library two further mappers to consult.
 */
package com.elririx.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.databinding.ActivityDebugBindingImpl;
import com.elririx.view.databinding.ActivityNewsLikeBindingImpl;
import com.elririx.view.databinding.ActivityUpgradeBindingImpl;
import com.elririx.view.databinding.ActivityVideoWebDetailContainerBindingImpl;
import com.elririx.view.databinding.ActivityWebDetailContainerBindingImpl;
import com.elririx.view.databinding.BaiduCpuListitemNewsAdLargeImageBindingImpl;
import com.elririx.view.databinding.BaiduCpuListitemNewsImageBindingImpl;
import com.elririx.view.databinding.BaiduCpuListitemNewsImageListBindingImpl;
import com.elririx.view.databinding.BaiduCpuListitemNewsVideoThumbBindingImpl;
import com.elririx.view.databinding.BaiduCpuWidgetNewsInfoGroupBindingImpl;
import com.elririx.view.databinding.BaiduCpuWidgetVideoInfoGroupBindingImpl;
import com.elririx.view.databinding.BaiduRecycleViewBindingImpl;
import com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl;
import com.elririx.view.databinding.DopamItemAdContainerBindingImpl;
import com.elririx.view.databinding.DopamItemAdImageOneBindingImpl;
import com.elririx.view.databinding.DopamItemAdImageThreeBindingImpl;
import com.elririx.view.databinding.DopamItemAdLargeImageBindingImpl;
import com.elririx.view.databinding.DopamItemImageOneBindingImpl;
import com.elririx.view.databinding.DopamItemImageThreeBindingImpl;
import com.elririx.view.databinding.DopamItemTextBindingImpl;
import com.elririx.view.databinding.DopamItemVideoBindingImpl;
import com.elririx.view.databinding.DopamRecycleViewBindingImpl;
import com.elririx.view.databinding.FragmentContainerBindingImpl;
import com.elririx.view.databinding.FragmentDopamListBindingImpl;
import com.elririx.view.databinding.PopNegativeFeedbackBindingImpl;
import com.elririx.view.databinding.PopNegativeFeedbackGroupBindingImpl;
import com.elririx.view.databinding.PopNegativeFeedbackGroupItemBindingImpl;
import com.elririx.view.databinding.PopNegativeFeedbackMainBindingImpl;
import com.elririx.view.databinding.PopNegativeFeedbackNoArrowBindingImpl;
import com.elririx.view.databinding.PopTextSizeChangedBindingImpl;
import com.elririx.view.databinding.WidgetAdInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetDebugItemBindingImpl;
import com.elririx.view.databinding.WidgetNewsInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetNormalWebBindingImpl;
import com.elririx.view.databinding.WidgetRecommendBindingImpl;
import com.elririx.view.databinding.WidgetRefreshHeaderBindingImpl;
import com.elririx.view.databinding.WidgetToastBindingImpl;
import com.elririx.view.databinding.WidgetVideoFullScreenBindingImpl;
import com.elririx.view.databinding.WidgetVideoInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetWebToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled once by static
 * initializers and only read afterwards, so one instance can serve any number of calls. Adding a
 * layout means keeping four places in step: a new index constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run densely from 1 to 40, one per bound layout; none is 0, because 0 is what
   * the lookup table returns for an unknown layout id.
   */
  private static final int LAYOUT_ACTIVITYDEBUG = 1;

  private static final int LAYOUT_ACTIVITYNEWSLIKE = 2;

  private static final int LAYOUT_ACTIVITYUPGRADE = 3;

  private static final int LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER = 4;

  private static final int LAYOUT_ACTIVITYWEBDETAILCONTAINER = 5;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE = 6;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSIMAGE = 7;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST = 8;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB = 9;

  private static final int LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP = 10;

  private static final int LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP = 11;

  private static final int LAYOUT_BAIDURECYCLEVIEW = 12;

  private static final int LAYOUT_DIALOGASKOPENTHIRDAPP = 13;

  private static final int LAYOUT_DOPAMITEMADCONTAINER = 14;

  private static final int LAYOUT_DOPAMITEMADIMAGEONE = 15;

  private static final int LAYOUT_DOPAMITEMADIMAGETHREE = 16;

  private static final int LAYOUT_DOPAMITEMADLARGEIMAGE = 17;

  private static final int LAYOUT_DOPAMITEMIMAGEONE = 18;

  private static final int LAYOUT_DOPAMITEMIMAGETHREE = 19;

  private static final int LAYOUT_DOPAMITEMTEXT = 20;

  private static final int LAYOUT_DOPAMITEMVIDEO = 21;

  private static final int LAYOUT_DOPAMRECYCLEVIEW = 22;

  private static final int LAYOUT_FRAGMENTCONTAINER = 23;

  private static final int LAYOUT_FRAGMENTDOPAMLIST = 24;

  private static final int LAYOUT_POPNEGATIVEFEEDBACK = 25;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUP = 26;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM = 27;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKMAIN = 28;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKNOARROW = 29;

  private static final int LAYOUT_POPTEXTSIZECHANGED = 30;

  private static final int LAYOUT_WIDGETADINFOGROUP = 31;

  private static final int LAYOUT_WIDGETDEBUGITEM = 32;

  private static final int LAYOUT_WIDGETNEWSINFOGROUP = 33;

  private static final int LAYOUT_WIDGETNORMALWEB = 34;

  private static final int LAYOUT_WIDGETRECOMMEND = 35;

  private static final int LAYOUT_WIDGETREFRESHHEADER = 36;

  private static final int LAYOUT_WIDGETTOAST = 37;

  private static final int LAYOUT_WIDGETVIDEOFULLSCREEN = 38;

  private static final int LAYOUT_WIDGETVIDEOINFOGROUP = 39;

  private static final int LAYOUT_WIDGETWEBTOOLBAR = 40;

  /**
   * Keyed by the real resource id from R.layout and valued by the 1..40 index above;
   * SparseIntArray.get(key) returns 0 for a missing key, which getDataBinder reads as "not one of
   * ours". The initial capacity of 40 equals the number of entries put below, so no resize
   * happens.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put pairs one layout resource with its index; if two lines shared an index, two layouts
    // would reach the same switch case and only one of them would bind correctly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_like, LAYOUT_ACTIVITYNEWSLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_web_detail_container, LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_detail_container, LAYOUT_ACTIVITYWEBDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_ad_large_image, LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_image, LAYOUT_BAIDUCPULISTITEMNEWSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_image_list, LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_video_thumb, LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_widget_news_info_group, LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_widget_video_info_group, LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_recycle_view, LAYOUT_BAIDURECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_open_third_app, LAYOUT_DIALOGASKOPENTHIRDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_container, LAYOUT_DOPAMITEMADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_image_one, LAYOUT_DOPAMITEMADIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_image_three, LAYOUT_DOPAMITEMADIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_large_image, LAYOUT_DOPAMITEMADLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_image_one, LAYOUT_DOPAMITEMIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_image_three, LAYOUT_DOPAMITEMIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_text, LAYOUT_DOPAMITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_video, LAYOUT_DOPAMITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_recycle_view, LAYOUT_DOPAMRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dopam_list, LAYOUT_FRAGMENTDOPAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback, LAYOUT_POPNEGATIVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_group, LAYOUT_POPNEGATIVEFEEDBACKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_group_item, LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_main, LAYOUT_POPNEGATIVEFEEDBACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_no_arrow, LAYOUT_POPNEGATIVEFEEDBACKNOARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_text_size_changed, LAYOUT_POPTEXTSIZECHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ad_info_group, LAYOUT_WIDGETADINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_debug_item, LAYOUT_WIDGETDEBUGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_news_info_group, LAYOUT_WIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_normal_web, LAYOUT_WIDGETNORMALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_recommend, LAYOUT_WIDGETRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_refresh_header, LAYOUT_WIDGETREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_toast, LAYOUT_WIDGETTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_full_screen, LAYOUT_WIDGETVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_info_group, LAYOUT_WIDGETVIDEOINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_web_toolbar, LAYOUT_WIDGETWEBTOOLBAR);
  }

  /**
   * Returns a binding for a single root view, or null when the layout id is not in this module's
   * table, so the library can go on to the mappers from collectDependencies. For example,
   * R.layout.widget_toast maps to index 37, the tag must be "layout/widget_toast_0", and a
   * WidgetToastBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here instead of throwing, which sends control straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout reaches the tag check, so views from other modules with absent or
    // foreign tags never cause an exception in this mapper.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name plus a configuration suffix; it is read once
      // and reused by the null check and by every case below.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as a hard error with a plain
      // RuntimeException, before any case is chosen, rather than being passed on as unbound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against exactly one string and either returns a new binding or
      // throws. No case falls through and there is no default, so an index missing from the switch
      // drops out to return null.
      switch(localizedLayoutId) {
        // The "_0" suffix is the only variant accepted here; a tag such as
        // "layout/activity_debug_1" fails equals and reaches the throw below.
        case  LAYOUT_ACTIVITYDEBUG: {
          // equals is called on the string literal, so a non-String tag object simply compares
          // false instead of raising a cast error.
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          // The message embeds the received tag, which makes a mismatched or stale inflated layout
          // easy to spot in a stack trace.
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLIKE: {
          if ("layout/activity_news_like_0".equals(tag)) {
            return new ActivityNewsLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER: {
          if ("layout/activity_video_web_detail_container_0".equals(tag)) {
            return new ActivityVideoWebDetailContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_web_detail_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBDETAILCONTAINER: {
          if ("layout/activity_web_detail_container_0".equals(tag)) {
            return new ActivityWebDetailContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_detail_container is invalid. Received: " + tag);
        }
        // Both the list-item and widget layouts in this group follow the same rule: the root tag
        // must be the layout name with "layout/" in front and "_0" at the end.
        case  LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE: {
          if ("layout/baidu_cpu_listitem_news_ad_large_image_0".equals(tag)) {
            return new BaiduCpuListitemNewsAdLargeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_ad_large_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDUCPULISTITEMNEWSIMAGE: {
          if ("layout/baidu_cpu_listitem_news_image_0".equals(tag)) {
            return new BaiduCpuListitemNewsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST: {
          if ("layout/baidu_cpu_listitem_news_image_list_0".equals(tag)) {
            return new BaiduCpuListitemNewsImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB: {
          if ("layout/baidu_cpu_listitem_news_video_thumb_0".equals(tag)) {
            return new BaiduCpuListitemNewsVideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_video_thumb is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP: {
          if ("layout/baidu_cpu_widget_news_info_group_0".equals(tag)) {
            return new BaiduCpuWidgetNewsInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_widget_news_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP: {
          if ("layout/baidu_cpu_widget_video_info_group_0".equals(tag)) {
            return new BaiduCpuWidgetVideoInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_cpu_widget_video_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_BAIDURECYCLEVIEW: {
          if ("layout/baidu_recycle_view_0".equals(tag)) {
            return new BaiduRecycleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baidu_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASKOPENTHIRDAPP: {
          if ("layout/dialog_ask_open_third_app_0".equals(tag)) {
            return new DialogAskOpenThirdAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_open_third_app is invalid. Received: " + tag);
        }
        // The item layouts from here down to index 22 each get their own binding class, so a list
        // adapter must pass the exact layout id it inflated; passing a sibling layout's id with
        // this view's tag ends in the invalid-tag exception.
        case  LAYOUT_DOPAMITEMADCONTAINER: {
          if ("layout/dopam_item_ad_container_0".equals(tag)) {
            return new DopamItemAdContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADIMAGEONE: {
          if ("layout/dopam_item_ad_image_one_0".equals(tag)) {
            return new DopamItemAdImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADIMAGETHREE: {
          if ("layout/dopam_item_ad_image_three_0".equals(tag)) {
            return new DopamItemAdImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADLARGEIMAGE: {
          if ("layout/dopam_item_ad_large_image_0".equals(tag)) {
            return new DopamItemAdLargeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_large_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMIMAGEONE: {
          if ("layout/dopam_item_image_one_0".equals(tag)) {
            return new DopamItemImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMIMAGETHREE: {
          if ("layout/dopam_item_image_three_0".equals(tag)) {
            return new DopamItemImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMTEXT: {
          if ("layout/dopam_item_text_0".equals(tag)) {
            return new DopamItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMVIDEO: {
          if ("layout/dopam_item_video_0".equals(tag)) {
            return new DopamItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMRECYCLEVIEW: {
          if ("layout/dopam_recycle_view_0".equals(tag)) {
            return new DopamRecycleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOPAMLIST: {
          if ("layout/fragment_dopam_list_0".equals(tag)) {
            return new FragmentDopamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dopam_list is invalid. Received: " + tag);
        }
        // Each of the five popup feedback layouts has its own case and tag even though the names
        // share a prefix; the comparison is exact string equality, not a prefix match.
        case  LAYOUT_POPNEGATIVEFEEDBACK: {
          if ("layout/pop_negative_feedback_0".equals(tag)) {
            return new PopNegativeFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKGROUP: {
          if ("layout/pop_negative_feedback_group_0".equals(tag)) {
            return new PopNegativeFeedbackGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM: {
          if ("layout/pop_negative_feedback_group_item_0".equals(tag)) {
            return new PopNegativeFeedbackGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKMAIN: {
          if ("layout/pop_negative_feedback_main_0".equals(tag)) {
            return new PopNegativeFeedbackMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_main is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKNOARROW: {
          if ("layout/pop_negative_feedback_no_arrow_0".equals(tag)) {
            return new PopNegativeFeedbackNoArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_no_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTEXTSIZECHANGED: {
          if ("layout/pop_text_size_changed_0".equals(tag)) {
            return new PopTextSizeChangedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_text_size_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETADINFOGROUP: {
          if ("layout/widget_ad_info_group_0".equals(tag)) {
            return new WidgetAdInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_ad_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDEBUGITEM: {
          if ("layout/widget_debug_item_0".equals(tag)) {
            return new WidgetDebugItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_debug_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETNEWSINFOGROUP: {
          if ("layout/widget_news_info_group_0".equals(tag)) {
            return new WidgetNewsInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_news_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETNORMALWEB: {
          if ("layout/widget_normal_web_0".equals(tag)) {
            return new WidgetNormalWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_normal_web is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETRECOMMEND: {
          if ("layout/widget_recommend_0".equals(tag)) {
            return new WidgetRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREFRESHHEADER: {
          if ("layout/widget_refresh_header_0".equals(tag)) {
            return new WidgetRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTOAST: {
          if ("layout/widget_toast_0".equals(tag)) {
            return new WidgetToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIDEOFULLSCREEN: {
          if ("layout/widget_video_full_screen_0".equals(tag)) {
            return new WidgetVideoFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIDEOINFOGROUP: {
          if ("layout/widget_video_info_group_0".equals(tag)) {
            return new WidgetVideoInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_info_group is invalid. Received: " + tag);
        }
        // Index 40 is the last value and matches the table capacity; a new layout would take 41
        // and need its own case here.
        case  LAYOUT_WIDGETWEBTOOLBAR: {
          if ("layout/widget_web_toolbar_0".equals(tag)) {
            return new WidgetWebToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_web_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the library
    // that this mapper does not own the layout.
    return null;
  }

  /**
   * The variant for layouts with several root views. It returns null for an empty or null array
   * and for unknown layout ids, and it throws only when a known layout's first view has no tag.
   * When the tag is present it also returns null, because no case here builds a multi-root
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any indexing, so
    // no ArrayIndexOutOfBoundsException is possible.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, so the same 0-for-unknown rule applies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout with a tagged first view still ends here, since no binding is built for the
    // array form.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout resource id. For example,
   * "layout/dopam_item_text_0" gives R.layout.dopam_item_text, while any tag not in the table,
   * such as a "_1" variant, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered as 0 directly; the map is not consulted for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that nested class and runs its static block,
    // so the 40-entry map is built on the first call to this method and not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name, for example 3 gives "textSizeChangeModel"
   * and 0 gives "_all". SparseArray.get returns null for a missing key, so any id outside 0..10
   * comes back as null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first call here triggers loading of InnerBrLookup and fills
    // its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the library to ask about layouts that this class answers with null
   * or 0. A fresh list with new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library comes first; its position in
    // the list is kept as added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from a second library package is added second, so layouts it binds can be resolved
    // through this module too.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a separate static class, this table is built only when convertBrIdToString first touches
   * it, and it is not built at all if that method is never called.
   */
  private static class InnerBrLookup {
    /**
     * Holds the ids 0 through 10 placed below, 11 entries in all, against a starting capacity of
     * 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is "_all", the name used when no single variable is meant; every other id is one
      // named variable that layouts can bind.
      sKeys.put(0, "_all");
      // The remaining ids are consecutive from 1 to 10, so any number above 10 or below 0 has no
      // name in this table.
      sKeys.put(1, "msg");
      sKeys.put(2, "askOpenThirdAppViewModel");
      sKeys.put(3, "textSizeChangeModel");
      sKeys.put(4, "recommendViewModel");
      sKeys.put(5, "webDetailViewModel");
      sKeys.put(6, "pageTitle");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "model");
      sKeys.put(9, "state");
      sKeys.put(10, "normalWebWidgetUtil");
    }
  }

  /**
   * Loaded on the first getLayoutId call; its keys are exactly the tag strings that getDataBinder
   * checks, one per layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map is only read after the static block fills it, and the starting size of 40 matches
     * the 40 entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key must match, character for character, the string in the corresponding
      // getDataBinder case; if they differ, getLayoutId and getDataBinder would disagree about the
      // same root view.
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_news_like_0", R.layout.activity_news_like);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_web_detail_container_0", R.layout.activity_video_web_detail_container);
      sKeys.put("layout/activity_web_detail_container_0", R.layout.activity_web_detail_container);
      sKeys.put("layout/baidu_cpu_listitem_news_ad_large_image_0", R.layout.baidu_cpu_listitem_news_ad_large_image);
      sKeys.put("layout/baidu_cpu_listitem_news_image_0", R.layout.baidu_cpu_listitem_news_image);
      sKeys.put("layout/baidu_cpu_listitem_news_image_list_0", R.layout.baidu_cpu_listitem_news_image_list);
      sKeys.put("layout/baidu_cpu_listitem_news_video_thumb_0", R.layout.baidu_cpu_listitem_news_video_thumb);
      sKeys.put("layout/baidu_cpu_widget_news_info_group_0", R.layout.baidu_cpu_widget_news_info_group);
      sKeys.put("layout/baidu_cpu_widget_video_info_group_0", R.layout.baidu_cpu_widget_video_info_group);
      sKeys.put("layout/baidu_recycle_view_0", R.layout.baidu_recycle_view);
      sKeys.put("layout/dialog_ask_open_third_app_0", R.layout.dialog_ask_open_third_app);
      sKeys.put("layout/dopam_item_ad_container_0", R.layout.dopam_item_ad_container);
      sKeys.put("layout/dopam_item_ad_image_one_0", R.layout.dopam_item_ad_image_one);
      sKeys.put("layout/dopam_item_ad_image_three_0", R.layout.dopam_item_ad_image_three);
      sKeys.put("layout/dopam_item_ad_large_image_0", R.layout.dopam_item_ad_large_image);
      sKeys.put("layout/dopam_item_image_one_0", R.layout.dopam_item_image_one);
      sKeys.put("layout/dopam_item_image_three_0", R.layout.dopam_item_image_three);
      sKeys.put("layout/dopam_item_text_0", R.layout.dopam_item_text);
      sKeys.put("layout/dopam_item_video_0", R.layout.dopam_item_video);
      sKeys.put("layout/dopam_recycle_view_0", R.layout.dopam_recycle_view);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_dopam_list_0", R.layout.fragment_dopam_list);
      sKeys.put("layout/pop_negative_feedback_0", R.layout.pop_negative_feedback);
      sKeys.put("layout/pop_negative_feedback_group_0", R.layout.pop_negative_feedback_group);
      sKeys.put("layout/pop_negative_feedback_group_item_0", R.layout.pop_negative_feedback_group_item);
      sKeys.put("layout/pop_negative_feedback_main_0", R.layout.pop_negative_feedback_main);
      sKeys.put("layout/pop_negative_feedback_no_arrow_0", R.layout.pop_negative_feedback_no_arrow);
      sKeys.put("layout/pop_text_size_changed_0", R.layout.pop_text_size_changed);
      sKeys.put("layout/widget_ad_info_group_0", R.layout.widget_ad_info_group);
      sKeys.put("layout/widget_debug_item_0", R.layout.widget_debug_item);
      sKeys.put("layout/widget_news_info_group_0", R.layout.widget_news_info_group);
      sKeys.put("layout/widget_normal_web_0", R.layout.widget_normal_web);
      sKeys.put("layout/widget_recommend_0", R.layout.widget_recommend);
      sKeys.put("layout/widget_refresh_header_0", R.layout.widget_refresh_header);
      sKeys.put("layout/widget_toast_0", R.layout.widget_toast);
      sKeys.put("layout/widget_video_full_screen_0", R.layout.widget_video_full_screen);
      sKeys.put("layout/widget_video_info_group_0", R.layout.widget_video_info_group);
      sKeys.put("layout/widget_web_toolbar_0", R.layout.widget_web_toolbar);
    }
  }
}
