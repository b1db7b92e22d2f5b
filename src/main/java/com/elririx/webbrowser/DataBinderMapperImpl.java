/*
 * Maps this module's 33 Android layout resource ids to their data-binding classes and answers the
 * reverse lookups that the data binding runtime asks of a mapper. A static table first turns a
 * layout resource id into a dense local number from 1 to 33. getDataBinder switches on that
 * number, checks that the root view's tag names the expected layout, and constructs the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout resource id, and
 * convertBrIdToString turns a binding variable id into its name. collectDependencies returns the
 * mappers of three other packages so that layouts missing from these tables can be resolved
 * elsewhere.
 */
package com.elririx.webbrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.databinding.ActivityBookMarkListBindingImpl;
import com.elririx.webbrowser.databinding.ActivityDownloadBindingImpl;
import com.elririx.webbrowser.databinding.ActivityHistoryListBindingImpl;
import com.elririx.webbrowser.databinding.ActivityMainBindingImpl;
import com.elririx.webbrowser.databinding.ActivityMainBrowserTopBindingImpl;
import com.elririx.webbrowser.databinding.ActivityMainFooterBindingImpl;
import com.elririx.webbrowser.databinding.ActivityMainSearchBindingImpl;
import com.elririx.webbrowser.databinding.AdapterBookMarkItemBindingImpl;
import com.elririx.webbrowser.databinding.AdapterDownloadItemBindingImpl;
import com.elririx.webbrowser.databinding.AdapterHistoryItemBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemAdImageOneBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemAdImageThreeBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemAdLargeImageBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemImageOneBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemImageThreeBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemTextBindingImpl;
import com.elririx.webbrowser.databinding.CustomizedDopamItemVideoBindingImpl;
import com.elririx.webbrowser.databinding.DialogAskThirdAppOpenBindingImpl;
import com.elririx.webbrowser.databinding.DialogBookMarkBindingImpl;
import com.elririx.webbrowser.databinding.DialogBookMarkOperateBindingImpl;
import com.elririx.webbrowser.databinding.DialogDownloadDeleBindingImpl;
import com.elririx.webbrowser.databinding.DialogDownloadOperateBindingImpl;
import com.elririx.webbrowser.databinding.DialogHistoryOperateBindingImpl;
import com.elririx.webbrowser.databinding.DialogOperateExtraBindingImpl;
import com.elririx.webbrowser.databinding.DialogSplashBindingImpl;
import com.elririx.webbrowser.databinding.DialogSplashPolicyReminderBindingImpl;
import com.elririx.webbrowser.databinding.DialogTagsBindingImpl;
import com.elririx.webbrowser.databinding.LayoutTagItemBindingImpl;
import com.elririx.webbrowser.databinding.ToastBackPressBindingImpl;
import com.elririx.webbrowser.databinding.WidgetDopamItemAdInfoGroupBindingImpl;
import com.elririx.webbrowser.databinding.WidgetDopamItemNewsInfoGroupBindingImpl;
import com.elririx.webbrowser.databinding.WidgetDopamItemVideoInfoGroupBindingImpl;
import com.elririx.webbrowser.databinding.WidgetTopTabBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, and every table it reads is static and filled once at class
 * initialization, so any number of instances behave identically and the lookups only read shared
 * data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 33 without gaps, in the same order as the static block
   * below. Zero is deliberately unused because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module". Any new layout must get a fresh
   * positive number, an entry in the lookup table, a case in the switch, and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBOOKMARKLIST = 1;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 2;

  private static final int LAYOUT_ACTIVITYHISTORYLIST = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMAINBROWSERTOP = 5;

  private static final int LAYOUT_ACTIVITYMAINFOOTER = 6;

  private static final int LAYOUT_ACTIVITYMAINSEARCH = 7;

  private static final int LAYOUT_ADAPTERBOOKMARKITEM = 8;

  private static final int LAYOUT_ADAPTERDOWNLOADITEM = 9;

  private static final int LAYOUT_ADAPTERHISTORYITEM = 10;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGEONE = 11;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGETHREE = 12;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMADLARGEIMAGE = 13;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMIMAGEONE = 14;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMIMAGETHREE = 15;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMTEXT = 16;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO = 17;

  private static final int LAYOUT_DIALOGASKTHIRDAPPOPEN = 18;

  private static final int LAYOUT_DIALOGBOOKMARK = 19;

  private static final int LAYOUT_DIALOGBOOKMARKOPERATE = 20;

  private static final int LAYOUT_DIALOGDOWNLOADDELE = 21;

  private static final int LAYOUT_DIALOGDOWNLOADOPERATE = 22;

  private static final int LAYOUT_DIALOGHISTORYOPERATE = 23;

  private static final int LAYOUT_DIALOGOPERATEEXTRA = 24;

  private static final int LAYOUT_DIALOGSPLASH = 25;

  private static final int LAYOUT_DIALOGSPLASHPOLICYREMINDER = 26;

  private static final int LAYOUT_DIALOGTAGS = 27;

  private static final int LAYOUT_LAYOUTTAGITEM = 28;

  private static final int LAYOUT_TOASTBACKPRESS = 29;

  private static final int LAYOUT_WIDGETDOPAMITEMADINFOGROUP = 30;

  private static final int LAYOUT_WIDGETDOPAMITEMNEWSINFOGROUP = 31;

  private static final int LAYOUT_WIDGETDOPAMITEMVIDEOINFOGROUP = 32;

  private static final int LAYOUT_WIDGETTOPTABBAR = 33;

  /**
   * Translates a resource id from R.layout, which is a large and sparse integer, into the small
   * local number used by the switch. The initial capacity of 33 matches the number of entries put
   * below, so the array does not need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one R.layout id with its local number. If two layouts shared a local number,
    // the switch could only build one binding class for both, so each number appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_mark_list, LAYOUT_ACTIVITYBOOKMARKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_list, LAYOUT_ACTIVITYHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_browser_top, LAYOUT_ACTIVITYMAINBROWSERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_footer, LAYOUT_ACTIVITYMAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_search, LAYOUT_ACTIVITYMAINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_book_mark_item, LAYOUT_ADAPTERBOOKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_download_item, LAYOUT_ADAPTERDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_history_item, LAYOUT_ADAPTERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_ad_image_one, LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_ad_image_three, LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_ad_large_image, LAYOUT_CUSTOMIZEDDOPAMITEMADLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_image_one, LAYOUT_CUSTOMIZEDDOPAMITEMIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_image_three, LAYOUT_CUSTOMIZEDDOPAMITEMIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_text, LAYOUT_CUSTOMIZEDDOPAMITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_video, LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_third_app_open, LAYOUT_DIALOGASKTHIRDAPPOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_mark, LAYOUT_DIALOGBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_mark_operate, LAYOUT_DIALOGBOOKMARKOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_dele, LAYOUT_DIALOGDOWNLOADDELE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_operate, LAYOUT_DIALOGDOWNLOADOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_history_operate, LAYOUT_DIALOGHISTORYOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_operate_extra, LAYOUT_DIALOGOPERATEEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash, LAYOUT_DIALOGSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_policy_reminder, LAYOUT_DIALOGSPLASHPOLICYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tags, LAYOUT_DIALOGTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_item, LAYOUT_LAYOUTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_back_press, LAYOUT_TOASTBACKPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dopam_item_ad_info_group, LAYOUT_WIDGETDOPAMITEMADINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dopam_item_news_info_group, LAYOUT_WIDGETDOPAMITEMNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dopam_item_video_info_group, LAYOUT_WIDGETDOPAMITEMVIDEOINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_top_tab_bar, LAYOUT_WIDGETTOPTABBAR);
  }

  /**
   * Builds the binding for a single root view in three steps: the layout id is mapped to a local
   * number, the view's tag is checked against "layout/<name>_0", and the matching BindingImpl is
   * constructed with the given component and view. The result is null for layouts that are not in
   * this module's table, so the caller can ask other mappers instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0. For example, R.layout.dialog_tags yields 27,
    // while a resource id belonging to another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this module. For any other layout the method skips the tag
    // check and returns null, so a view with no tag is accepted as long as its layout is foreign.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's layouts. A null
      // tag for one of them is an error, because the tag is the only means of confirming which
      // layout variant the view was inflated from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 33 has a case, and every case either returns a binding or
      // throws. The method therefore falls through to return null only when the layout is not in
      // the table.
      switch(localizedLayoutId) {
        // Each case compares with String.equals on the constant, so a tag that is not a String, or
        // a String with a different name or suffix, fails the check. For layout 1, the tag
        // "layout/activity_book_mark_list_0" yields an ActivityBookMarkListBindingImpl.
        case  LAYOUT_ACTIVITYBOOKMARKLIST: {
          if ("layout/activity_book_mark_list_0".equals(tag)) {
            return new ActivityBookMarkListBindingImpl(component, view);
          }
          // The message includes the received tag, which shows whether the view came from a
          // different layout or from a different variant of the same layout.
          throw new IllegalArgumentException("The tag for activity_book_mark_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYLIST: {
          if ("layout/activity_history_list_0".equals(tag)) {
            return new ActivityHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_list is invalid. Received: " + tag);
        }
        // The binding for activity_main is built the same way as for every other layout. The local
        // number is 4 and the expected tag is "layout/activity_main_0". Any other non-null tag
        // ends in the IllegalArgumentException below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINBROWSERTOP: {
          if ("layout/activity_main_browser_top_0".equals(tag)) {
            return new ActivityMainBrowserTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_browser_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINFOOTER: {
          if ("layout/activity_main_footer_0".equals(tag)) {
            return new ActivityMainFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINSEARCH: {
          if ("layout/activity_main_search_0".equals(tag)) {
            return new ActivityMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBOOKMARKITEM: {
          if ("layout/adapter_book_mark_item_0".equals(tag)) {
            return new AdapterBookMarkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_book_mark_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDOWNLOADITEM: {
          if ("layout/adapter_download_item_0".equals(tag)) {
            return new AdapterDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHISTORYITEM: {
          if ("layout/adapter_history_item_0".equals(tag)) {
            return new AdapterHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGEONE: {
          if ("layout/customized_dopam_item_ad_image_one_0".equals(tag)) {
            return new CustomizedDopamItemAdImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_ad_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMADIMAGETHREE: {
          if ("layout/customized_dopam_item_ad_image_three_0".equals(tag)) {
            return new CustomizedDopamItemAdImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_ad_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMADLARGEIMAGE: {
          if ("layout/customized_dopam_item_ad_large_image_0".equals(tag)) {
            return new CustomizedDopamItemAdLargeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_ad_large_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMIMAGEONE: {
          if ("layout/customized_dopam_item_image_one_0".equals(tag)) {
            return new CustomizedDopamItemImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMIMAGETHREE: {
          if ("layout/customized_dopam_item_image_three_0".equals(tag)) {
            return new CustomizedDopamItemImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMTEXT: {
          if ("layout/customized_dopam_item_text_0".equals(tag)) {
            return new CustomizedDopamItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO: {
          if ("layout/customized_dopam_item_video_0".equals(tag)) {
            return new CustomizedDopamItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASKTHIRDAPPOPEN: {
          if ("layout/dialog_ask_third_app_open_0".equals(tag)) {
            return new DialogAskThirdAppOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_third_app_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARK: {
          if ("layout/dialog_book_mark_0".equals(tag)) {
            return new DialogBookMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARKOPERATE: {
          if ("layout/dialog_book_mark_operate_0".equals(tag)) {
            return new DialogBookMarkOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_mark_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADDELE: {
          if ("layout/dialog_download_dele_0".equals(tag)) {
            return new DialogDownloadDeleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_dele is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADOPERATE: {
          if ("layout/dialog_download_operate_0".equals(tag)) {
            return new DialogDownloadOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHISTORYOPERATE: {
          if ("layout/dialog_history_operate_0".equals(tag)) {
            return new DialogHistoryOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_history_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPERATEEXTRA: {
          if ("layout/dialog_operate_extra_0".equals(tag)) {
            return new DialogOperateExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_operate_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASH: {
          if ("layout/dialog_splash_0".equals(tag)) {
            return new DialogSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASHPOLICYREMINDER: {
          if ("layout/dialog_splash_policy_reminder_0".equals(tag)) {
            return new DialogSplashPolicyReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_policy_reminder is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(c, v, R.layout.dialog_tags) looks up 27 and lands here. If
        // v's tag is "layout/dialog_tags_0" it returns a DialogTagsBindingImpl, and for any other
        // tag it throws with that tag in the message.
        case  LAYOUT_DIALOGTAGS: {
          if ("layout/dialog_tags_0".equals(tag)) {
            return new DialogTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAGITEM: {
          if ("layout/layout_tag_item_0".equals(tag)) {
            return new LayoutTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTBACKPRESS: {
          if ("layout/toast_back_press_0".equals(tag)) {
            return new ToastBackPressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_back_press is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDOPAMITEMADINFOGROUP: {
          if ("layout/widget_dopam_item_ad_info_group_0".equals(tag)) {
            return new WidgetDopamItemAdInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dopam_item_ad_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDOPAMITEMNEWSINFOGROUP: {
          if ("layout/widget_dopam_item_news_info_group_0".equals(tag)) {
            return new WidgetDopamItemNewsInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dopam_item_news_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDOPAMITEMVIDEOINFOGROUP: {
          if ("layout/widget_dopam_item_video_info_group_0".equals(tag)) {
            return new WidgetDopamItemVideoInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dopam_item_video_info_group is invalid. Received: " + tag);
        }
        // The last case corresponds to local number 33, which is also the size of the lookup
        // table. Adding a layout means extending both the table and this switch.
        case  LAYOUT_WIDGETTOPTABBAR: {
          if ("layout/widget_top_tab_bar_0".equals(tag)) {
            return new WidgetTopTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_top_tab_bar is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layouts outside this module's table. The null result means "not
    // handled here", as opposed to the exceptions above, which mean the view does not match its
    // layout.
    return null;
  }

  /**
   * This overload takes several root views for one layout. A null or empty array gives null at
   * once. For a known layout the first view must carry a tag. After these checks the method
   * returns null for every layout in this module, because the switch it would need has no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array before the lookup prevents views[0] below from throwing on an empty or
    // null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The table lookup is the same as in the single-view overload, with 0 meaning that the layout
    // is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks ends here with null, whether or not the layout belongs
    // to this module.
    return null;
  }

  /**
   * Maps a tag of the form "layout/<name>_0" back to its R.layout id. For example,
   * "layout/activity_main_0" gives R.layout.activity_main. A null tag or an unknown string gives
   * 0, which callers can read as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key, so without this check a null tag would simply miss the map.
    // The explicit check makes the null case return 0 before any lookup takes place.
    if (tag == null) {
      return 0;
    }
    // The value is held as an Integer so that a missing key, which comes back as null, can be told
    // apart from a real id before it is unboxed. Unboxing null directly would throw a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its numeric id, such as "viewModel" for 7 or "_all"
   * for 0. Ids outside 0 to 28 give null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other packages whose layouts this class does not cover. The data
   * binding runtime can then consult them for layout ids that the methods above return null or 0
   * for.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // A new instance of each mapper is created on every call, and the list is built fresh each
    // time, so the caller may keep or change it without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elririx.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding variable names indexed by id, used only by convertBrIdToString. As
   * a nested class, it is initialized only when the first lookup touches sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 through 28 are filled without gaps, which makes 29 entries. The capacity is only a
     * hint for the initial size, and SparseArray grows if more keys are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 maps to "_all", and the remaining ids each map to one variable name. Each id has
      // exactly one name, so convertBrIdToString(20) returns "view" and convertBrIdToString(28)
      // returns "bookMarkListViewModel".
      sKeys.put(0, "_all");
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
      sKeys.put(11, "dialogDownloadDeleViewModel");
      sKeys.put(12, "feedViewModel");
      sKeys.put(13, "tagViewModel");
      sKeys.put(14, "dialogTagsViewModel");
      sKeys.put(15, "webViewModel");
      sKeys.put(16, "downloadListViewModel");
      sKeys.put(17, "mainViewModel");
      sKeys.put(18, "askThirdAppOpenViewModel");
      sKeys.put(19, "operateViewModel");
      sKeys.put(20, "view");
      sKeys.put(21, "dialogOperateViewModel");
      sKeys.put(22, "historyListViewModel");
      sKeys.put(23, "searchViewModel");
      sKeys.put(24, "downloadOperateViewModel");
      sKeys.put(25, "dialogBookMarkViewModel");
      sKeys.put(26, "dialogBookMarkOperateViewModel");
      sKeys.put(27, "historyMarkOperateViewModel");
      sKeys.put(28, "bookMarkListViewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, used only by getLayoutId and loaded the first
   * time that method reads sKeys. Its keys are exactly the strings that getDataBinder compares
   * tags against, so the two must be kept in step.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 33 entries correspond one to one with INTERNAL_LAYOUT_ID_LOOKUP. A layout that is listed
     * there but missing here would still bind in getDataBinder, yet getLayoutId would return 0 for
     * its tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Every key has the form "layout/" plus the resource name plus "_0", the same literal that
      // the matching case in getDataBinder expects. Renaming a layout therefore means changing the
      // key here, the tag literal in the switch, and the R.layout reference together.
      sKeys.put("layout/activity_book_mark_list_0", com.elririx.webbrowser.R.layout.activity_book_mark_list);
      sKeys.put("layout/activity_download_0", com.elririx.webbrowser.R.layout.activity_download);
      sKeys.put("layout/activity_history_list_0", com.elririx.webbrowser.R.layout.activity_history_list);
      sKeys.put("layout/activity_main_0", com.elririx.webbrowser.R.layout.activity_main);
      sKeys.put("layout/activity_main_browser_top_0", com.elririx.webbrowser.R.layout.activity_main_browser_top);
      sKeys.put("layout/activity_main_footer_0", com.elririx.webbrowser.R.layout.activity_main_footer);
      sKeys.put("layout/activity_main_search_0", com.elririx.webbrowser.R.layout.activity_main_search);
      sKeys.put("layout/adapter_book_mark_item_0", com.elririx.webbrowser.R.layout.adapter_book_mark_item);
      sKeys.put("layout/adapter_download_item_0", com.elririx.webbrowser.R.layout.adapter_download_item);
      sKeys.put("layout/adapter_history_item_0", com.elririx.webbrowser.R.layout.adapter_history_item);
      sKeys.put("layout/customized_dopam_item_ad_image_one_0", com.elririx.webbrowser.R.layout.customized_dopam_item_ad_image_one);
      sKeys.put("layout/customized_dopam_item_ad_image_three_0", com.elririx.webbrowser.R.layout.customized_dopam_item_ad_image_three);
      sKeys.put("layout/customized_dopam_item_ad_large_image_0", com.elririx.webbrowser.R.layout.customized_dopam_item_ad_large_image);
      sKeys.put("layout/customized_dopam_item_image_one_0", com.elririx.webbrowser.R.layout.customized_dopam_item_image_one);
      sKeys.put("layout/customized_dopam_item_image_three_0", com.elririx.webbrowser.R.layout.customized_dopam_item_image_three);
      sKeys.put("layout/customized_dopam_item_text_0", com.elririx.webbrowser.R.layout.customized_dopam_item_text);
      sKeys.put("layout/customized_dopam_item_video_0", com.elririx.webbrowser.R.layout.customized_dopam_item_video);
      sKeys.put("layout/dialog_ask_third_app_open_0", com.elririx.webbrowser.R.layout.dialog_ask_third_app_open);
      sKeys.put("layout/dialog_book_mark_0", com.elririx.webbrowser.R.layout.dialog_book_mark);
      sKeys.put("layout/dialog_book_mark_operate_0", com.elririx.webbrowser.R.layout.dialog_book_mark_operate);
      sKeys.put("layout/dialog_download_dele_0", com.elririx.webbrowser.R.layout.dialog_download_dele);
      sKeys.put("layout/dialog_download_operate_0", com.elririx.webbrowser.R.layout.dialog_download_operate);
      sKeys.put("layout/dialog_history_operate_0", com.elririx.webbrowser.R.layout.dialog_history_operate);
      sKeys.put("layout/dialog_operate_extra_0", com.elririx.webbrowser.R.layout.dialog_operate_extra);
      sKeys.put("layout/dialog_splash_0", com.elririx.webbrowser.R.layout.dialog_splash);
      sKeys.put("layout/dialog_splash_policy_reminder_0", com.elririx.webbrowser.R.layout.dialog_splash_policy_reminder);
      sKeys.put("layout/dialog_tags_0", com.elririx.webbrowser.R.layout.dialog_tags);
      sKeys.put("layout/layout_tag_item_0", com.elririx.webbrowser.R.layout.layout_tag_item);
      sKeys.put("layout/toast_back_press_0", com.elririx.webbrowser.R.layout.toast_back_press);
      sKeys.put("layout/widget_dopam_item_ad_info_group_0", com.elririx.webbrowser.R.layout.widget_dopam_item_ad_info_group);
      sKeys.put("layout/widget_dopam_item_news_info_group_0", com.elririx.webbrowser.R.layout.widget_dopam_item_news_info_group);
      sKeys.put("layout/widget_dopam_item_video_info_group_0", com.elririx.webbrowser.R.layout.widget_dopam_item_video_info_group);
      // The last entry pairs "layout/widget_top_tab_bar_0" with R.layout.widget_top_tab_bar,
      // matching local number 33 in the switch above.
      sKeys.put("layout/widget_top_tab_bar_0", com.elririx.webbrowser.R.layout.widget_top_tab_bar);
    }
  }
}
