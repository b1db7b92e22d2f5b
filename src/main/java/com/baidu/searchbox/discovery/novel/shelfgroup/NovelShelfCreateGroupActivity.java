/*
 * Shows a form that either creates a new shelf group or edits an existing one, chosen by the
 * "is_create_group" extra. onCreate copies the intent extras into fields and then calls initViews,
 * which builds the action bar and finds the views. Two text watchers keep the save button enabled
 * only while the name has text, and keep the description counter in step with the trimmed text.
 * bindGroup fills the name and the recommended-book text from a picked GroupInfo and stores it in
 * currentGroup. saveGroup passes the name, the description and currentGroup's book ids to
 * ShelfGroupOwner, and closes the page only on success.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;
import com.baidu.searchbox.novel.common.ui.bdview.customs.ScrollView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import novel.reader.core.app.actionbar.ActionBarWrapper;
import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastBuilder;
import app.novel.guide.style.DefaultGuideStyle;
import novel.reader.core.shelf.ui.group.FocusNameRunnable;
import novel.sdk.core.shelf.group.recommend.GroupInfo;
import novel.reader.core.shelf.ui.group.ShelfGroupItem;
import novel.shelf.group.ShelfGroupOwner;
import novel.reader.core.shelf.ui.group.ShelfGroupRegistry;
import novel.sdk.core.shelf.group.recommend.GroupTagListener;
import app.novel.offline.FastClickGuard;
import app.theme.NightMode;

public class NovelShelfCreateGroupActivity extends DefaultGuideStyle implements View.OnClickListener {

    /** Opens the page that creates a new shelf group; from tells where it was opened from. */
    public static void launchCreate(Context context, int from) {
        // A null context makes this return without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        // onCreate also defaults this flag to true when the extra is missing, so only an explicit
        // false opens edit mode.
        intent.putExtra("is_create_group", true);
        intent.putExtra("from", from);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public View nameEditLayout;

    public TextView nameTextView;

    public TextView descTextView;

    public TextView currentCountView;

    public TextView totalCountView;

    public EditTextWrapper nameEditText;

    public EditText descEditText;

    public TextView saveButton;

    /**
     * True creates a new group. False edits the group named by groupId, which saveGroup needs to
     * be non-empty.
     */
    public boolean isCreateMode;

    /**
     * The following three fields come from intent extras. initViews uses groupName and
     * groupDescription to prefill the two edit fields.
     */
    public String groupId;
    public String groupName;
    public String groupDescription;

    public TextWatcher descWatcher;

    public TextView groupBookDescView;

    public ScrollView scrollView; //滚动容器

    public TextView groupBookDescDetailView;

    public LinearLayout expandArrow;

    public RelativeLayout groupInfoContainer;

    public LinearLayout recommendGroupLayout;

    public NovelGroupFlowLayout tagFlowLayout;

    /**
     * Holds the full recommended-book text from the last selection, so the expand arrow can show
     * it in the detail view.
     */
    public String recommendBookText;

    public View horizontalLineOne; //横向分割线1

    public View horizontalLineTwo; //横向分割线2

    public View horizontalDivideLine; //横向分割线3

    public TextView recommendTipView; //推荐分组

    /**
     * The recommended group picked through bindGroup, or null when none is picked. In create mode,
     * its bookIds go into the new group and its id goes into the pending registry entry.
     */
    public GroupInfo currentGroup;

    public ActionBarWrapper titleBar;

    public Context activityContext;

    /**
     * 0 and 1 name the entrance for the show report in onResume, and 2 suppresses that report. Any
     * value other than 0 also hides the group info, the recommendation layout and the tags.
     */
    public int fromSource;

    public View rootContainer;

    /**
     * Holds the name and description fields. isTouchOutsideFocus uses their on-screen rectangles
     * to decide whether a touch should hide the keyboard.
     */
    public List<View> focusViews; //获取焦点的View

    /**
     * After each edit, shows the length of the trimmed description. For example, "  ab " displays
     * 2.
     */
    class DescriptionWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String desc = getDescEditText(NovelShelfCreateGroupActivity.this).getText().toString().trim();
            setCurrentCount(NovelShelfCreateGroupActivity.this,desc.length());
        }
    }

    /**
     * Uses the raw, untrimmed length of the name, so any character, a space included, enables
     * save.
     */
    class NameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getNameEditText(NovelShelfCreateGroupActivity.this).getText().length() > 0) {
                getSaveButton(NovelShelfCreateGroupActivity.this).setClickable(true);
                getSaveButton(NovelShelfCreateGroupActivity.this).setEnabled(true);
            } else {
                getSaveButton(NovelShelfCreateGroupActivity.this).setClickable(false);
                getSaveButton(NovelShelfCreateGroupActivity.this).setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Sets the title by mode, makes the left view the cancel button and the right text zone the
     * save button, and routes both to onClick. It must run after titleBar is assigned, because it
     * reads views from it.
     */
    public final void initActionBar() {
        if (isCreateMode) {
            setTitle(getResources().getString(R.string.novel_shelf_group_create_title));
        } else {
            setTitle(getResources().getString(R.string.novel_shelf_group_edit_title));
        }
        setTitleColor(NovelUiUtils.getColorById(R.color.white));
        setBackButtonVisible(false);

        TextView leftBtn = (TextView) titleBar.findView(R.id.left_first_view);
        // saveButton is first assigned here. initViews relies on it later when it enables or
        // disables save for the prefilled name.
        saveButton = (TextView) titleBar.findView(R.id.titlebar_right_txtzone1_txt);

        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitleVisibility(View.VISIBLE);

        String cancelText = getResources().getString(R.string.novel_shelf_group_edit_cancel);
        BdActionBar actionBar = titleBar.actionBar;
        if (actionBar != null) {
            actionBar.setLeftTitle(cancelText);
        }
        leftBtn.setClickable(true);
        leftBtn.setOnClickListener(this);

        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.setRightText(getResources().getString(R.string.novel_shelf_group_edit_save));
        titleBar.setRightEnabled(true);
        saveButton.setOnClickListener(this);

        // Most views are not found yet at this point. applyTheme null-checks each one, so this
        // call only resets the bar and colours the views that already exist.
        applyTheme(NightMode.isNightMode());
    }

    public final void initViews() {
        // The layout has to be set before any findViewById below, and titleBar has to be fetched
        // before initActionBar uses it.
        setContentView(R.layout.activity_novel_shelf_create_group);
        titleBar = getTitleBar();
        initActionBar();
        scrollView = (ScrollView) findViewById(R.id.root_scroll_container);
        rootContainer = findViewById(R.id.root_container);
        nameEditLayout = findViewById(R.id.ll_group_name_edit_lay);
        nameTextView = (TextView) findViewById(R.id.tv_name);
        descTextView = (TextView) findViewById(R.id.tv_desc);

        currentCountView = (TextView) findViewById(R.id.tv_curr_count);
        totalCountView = (TextView) findViewById(R.id.tv_total_count);
        nameEditText = (EditTextWrapper) findViewById(R.id.et_group_name);
        nameEditText.addTextWatcher(new NameWatcher());

        descEditText = (EditText) findViewById(R.id.et_group_desc);
        descWatcher = new DescriptionWatcher();
        descEditText.addTextChangedListener(descWatcher);
        groupBookDescView = (TextView) findViewById(R.id.tv_group_book_desc);
        groupBookDescDetailView = (TextView) findViewById(R.id.tv_group_book_desc_detail);
        groupInfoContainer = (RelativeLayout) findViewById(R.id.rl_group_info_container);
        recommendTipView = (TextView) findViewById(R.id.tv_recommend_group_tip);
        recommendGroupLayout = (LinearLayout) findViewById(R.id.ll_recommend_group);
        horizontalDivideLine = findViewById(R.id.horizontal_divide_line);
        horizontalLineOne = findViewById(R.id.horizontal_line_one);
        horizontalLineTwo = findViewById(R.id.horizontal_line_two);
        expandArrow = (LinearLayout) findViewById(R.id.ll_expand_arrow);
        expandArrow.setOnClickListener(this);

        tagFlowLayout = (NovelGroupFlowLayout) findViewById(R.id.ef_flowlayout);
        // The tag listener receives this page. The static bindGroup helper below gives classes
        // outside the page a way to drive the selection.
        tagFlowLayout.setOnTagClickedListener(new GroupTagListener(NovelShelfCreateGroupActivity.this));

        focusViews = new ArrayList<View>();
        focusViews.add(nameEditText);
        focusViews.add(descEditText);

        // On the default entrance (0), focus is taken off the inner name field.
        if(fromSource == 0){
            EditText nameEdit = nameEditText.getEditText();  //新建与编辑名称
            if(nameEdit !=null){
                nameEdit.clearFocus();
            }
        }

        // Edit mode passes the current name. Save starts enabled only when a name was given, and
        // the cursor goes to the end of it.
        if (!TextUtils.isEmpty(groupName)) {
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
            nameEditText.setText(groupName);
            nameEditText.setSelection(nameEditText.getText().length());  //光标定焦在结尾
        } else {
            saveButton.setEnabled(false);
            saveButton.setClickable(false);
        }

        // When a description is preset, the counter shows the full untrimmed length of the given
        // string.
        if (!TextUtils.isEmpty(groupDescription)) {
            descEditText.setText(groupDescription);
            int desLength = groupDescription.length();
            if (currentCountView != null) {
                currentCountView.setText(String.valueOf(desLength));
            }
        }

    }

    /**
     * Dispatches three clicks: save, cancel (which closes with nothing saved), and the expand
     * arrow.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_right_txtzone1_txt) { //save btn
            // 保存书友分组
            saveGroup();
        } else if (v.getId() == R.id.left_first_view) { //cancel btn
            // 直接结束页面
            finish();
        } else if (v.getId() == R.id.ll_expand_arrow) { //展开箭头点击
            // Expanding swaps the single ellipsized line for the detail view holding the full
            // recommendedBookText, and hides the arrow because there is nothing more to expand.
            if (expandArrow != null) {
                expandArrow.setVisibility(View.GONE);
            }
            if (groupBookDescView != null) {
                groupBookDescView.setVisibility(View.GONE);
            }
            if (groupBookDescDetailView != null) {
                groupBookDescDetailView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(recommendBookText)) {
                    groupBookDescDetailView.setText(recommendBookText);
                }
            }
        }
    }

    /**
     * 设置输入的字数
     */
    public static void setCurrentCount(NovelShelfCreateGroupActivity page,int count) {
        if (page.currentCountView != null) {
            page.currentCountView.setText(String.valueOf(count));
        }
    }

    // 供内部类与同包类访问页面状态
    public static EditTextWrapper getNameEditText(NovelShelfCreateGroupActivity page) {
        return page.nameEditText;
    }

    /**
     * Forwards to the instance bindGroup, for callers that only hold a page reference.
     */
    public static void bindGroup(NovelShelfCreateGroupActivity page, int position, boolean change, GroupInfo tag) {
        page.bindGroup(position, change, tag);
    }

    public static TextView getSaveButton(NovelShelfCreateGroupActivity page) {
        return page.saveButton;
    }

    public static EditText getDescEditText(NovelShelfCreateGroupActivity page) {
        return page.descEditText;
    }

    public static int getFromSource(NovelShelfCreateGroupActivity page) {
        return page.fromSource;
    }

    public static Context getActivityContext(NovelShelfCreateGroupActivity page) {
        return page.activityContext;
    }

    /**
     *展示保存分组或者保存修改后的书友分组
     */
    public final void saveGroup() {
        String name = nameEditText.getText().trim();
        String description = descEditText.getText().toString().trim();
        boolean saved = false;

        if (isCreateMode) { //新增分组
            // The books stay null unless a recommended group was picked, in which case its book
            // ids seed the new group.
            List books = null;
            if (currentGroup != null) {
                books = currentGroup.bookIds;
            }
            saved = ShelfGroupOwner.getInstance().createGroup(name, description, books);
            if (saved) {
                ToastBuilder.make(AppEnv.getAppContext(),
                        getResources().getString(R.string.novel_shelf_group_create_success))
                        .setCancelable(false);
            }

            //新建分组上报
            String autoGroupId = "";
            Map<String, String> params = null;
            if (currentGroup != null) {
                autoGroupId = currentGroup.id;
                params = new HashMap<String, String>();
                params.put("auto_group_name", name);
                NovelHelper.reportStat("novel", "click", "edit_group", "auto_group_save", name, null, null);
            }
            ShelfGroupItem groupItem = new ShelfGroupItem("", name, autoGroupId);
            // The shared pending set is created lazily, on the first save, before the new item is
            // added.
            if (ShelfGroupRegistry.pendingGroups == null) {
                ShelfGroupRegistry.pendingGroups = new HashSet<ShelfGroupItem>();
            }
            // This entry and the group_save report are added in create mode whether or not
            // createGroup succeeded.
            ShelfGroupRegistry.pendingGroups.add(groupItem);
            NovelHelper.reportStat("novel", "click", "edit_group", "group_save", null, null, null);

        } else { //修改分组
            // If groupId is empty, nothing is modified and saved stays false, so the name-exists
            // message is shown.
            if (!TextUtils.isEmpty(groupId)) {
                saved = ShelfGroupOwner.getInstance().modifyGroup(groupId, name, description);
                if (saved) {
                    ToastBuilder.make(AppEnv.getAppContext(),
                            getResources().getString(R.string.novel_shelf_group_modify_success)).setCancelable(false);
                }

                NovelHelper.reportStat("novel", "click", "edit_group", "modify_group_save", null, null, null);
            }
        }
        // Any false result shows the "group name exists" message and keeps the page open. Only a
        // successful save closes it.
        if (!saved) {
            //此分组已存在
            ToastBuilder.make(activityContext,
                    getResources().getString(R.string.novel_shelf_group_name_exists)).setCancelable(false);
        } else { //保存成功
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isReaderReady is checked first. When it is false the page closes before any view or
        // field is set up, and onDestroy checks the same flag.
        if (!isReaderReady()) {
            finish();
            return;
        }

        setEnterExitAnimations(R.anim.novel_styles_slide_in_from_bottom,
                R.anim.novel_styles_hold, R.anim.novel_styles_hold,
                R.anim.novel_styles_slide_out_to_bottom);

        activityContext = this;
        Intent intent = getIntent();
        // The extras must be read before initViews, which depends on isCreateMode, fromSource,
        // groupName and groupDescription.
        isCreateMode = intent.getBooleanExtra("is_create_group", true);
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        groupDescription = intent.getStringExtra("group_description");
        fromSource = intent.getIntExtra("from", 0);

        initViews();
        //非默认入口时隐藏分组信息与推荐分组
        if(fromSource != 0) {
            if(groupInfoContainer != null) {
                groupInfoContainer.setVisibility(View.GONE);
            }

            if(recommendGroupLayout != null){
                recommendGroupLayout.setVisibility(View.GONE);
            }

            if (tagFlowLayout != null){
                tagFlowLayout.setVisibility(View.GONE);
            }
        }


        // Runs the theme again now that every view exists, because the call made inside
        // initActionBar ran before most views were found.
        applyTheme(NightMode.isNightMode());

    }

    /**
     * 收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isTouchOutsideFocus(v, ev)) {
                FastClickGuard.hideKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow() != null) {
            boolean superTouch = getWindow().superDispatchTouchEvent(ev);
            return superTouch || onTouchEvent(ev);
        }
        return onTouchEvent(ev);
    }

    /**
     * 是否点击焦点外面
     */
    public boolean isTouchOutsideFocus(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText || v instanceof EditTextWrapper) &&
                focusViews != null && focusViews.size() > 0) {
            List<Rect> rectList = getFocusViewRect(focusViews);
            int outsideCount = 0;
            for(Rect rect : rectList){
                if(!(event.getX()>rect.left && event.getX() < rect.right && event.getY() > rect.top && event.getY() < rect.bottom)) {
                    outsideCount++;
                }
            }
            if(outsideCount != rectList.size()){
                 return false;
            }
        }
        return true;
    }

    /**
     * 获取焦点View所在区域
     */
    private List<Rect> getFocusViewRect(List<View> focusViews){
        List<Rect> focusViewRects = new ArrayList<Rect>();
        for(View view : focusViews){
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = location[1] + view.getHeight();
            int right = location[0] + view.getWidth();
            Rect rect = new Rect(left,top,right,bottom);
            focusViewRects.add(rect);
        }

        return  focusViewRects;
    }

    /**
     * 选中或取消推荐分组后刷新名称与书籍描述
     */
    public final void bindGroup(int position, boolean change, GroupInfo tag) {
        groupBookDescDetailView.setVisibility(View.GONE);
        expandArrow.setVisibility(View.GONE);
        groupBookDescView.setVisibility(View.VISIBLE);
        if (change) { //选中
            currentGroup = tag;
            nameEditText.setText(currentGroup.name);
            nameEditText.setSelection(nameEditText.getText().length());  //光标定位最后
            recommendBookText = buildRecommendText(currentGroup);
            // An empty book text leaves whatever text the short view already had.
            if (!TextUtils.isEmpty(recommendBookText)) {
                groupBookDescView.setText(recommendBookText);
            }
            // Scrolls back to the top so the refilled name field is in view.
            scrollView.fullScroll(View.FOCUS_UP); //滚动到顶部

            //上报UBC
            Map<String, String> params = new HashMap<String, String>();
            params.put("auto_group_name", currentGroup.name);
            NovelHelper.reportStat("novel", "click", "edit_group", "auto_group_name", currentGroup.name, null, null);
        } else {
            currentGroup = null;
            // 设置 textview 内容
            nameEditText.setText("");
            groupBookDescView.setText(getResources().getString(R.string.novel_group_book_desc));
        }

        // 设置是否显示 展开 箭头
        boolean ellipsized = false;
        if (groupBookDescView != null) {
            Layout layout = groupBookDescView.getLayout();
            int linesNum = layout.getLineCount();
            if (linesNum > 0) {
                // A count above zero means characters were hidden on that line.
                ellipsized = layout.getEllipsisCount(linesNum - 1) > 0;
            }
        }
        if (ellipsized) {
            expandArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every view is null-checked because initActionBar calls this before initViews has found most
     * of them. Only the counter colour and the divider colour depend on the night flag.
     */
    @Override
    public void applyTheme(boolean night) {
        // The status bar goes back to the system default before the page's own colours.
        resetBar();
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_f5f5f5));
        }
        if (nameTextView != null) {
            nameTextView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }
        if (descTextView != null) {
            descTextView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }
        if (nameEditLayout != null) {
            nameEditLayout.setBackgroundColor(NovelUiUtils.getColorById(R.color.white));
        }
        if (descEditText != null) {
            descEditText.setBackgroundColor(NovelUiUtils.getColorById(R.color.white));
            descEditText.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_desc_color));
            descEditText.setHintTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        //已输入的文字数量
        if(currentCountView !=null){
            // The night and day colour ids differ only by their suffix.
            currentCountView.setTextColor(NovelUiUtils.getColorById(night?
                    R.color.novel_color_ee6420:R.color.novel_color_ee6420_day));
        }

        if(totalCountView != null){
            totalCountView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        if(groupInfoContainer != null){
            groupInfoContainer.setBackgroundColor(NovelUiUtils.getColorById(R.color.white));
        }

        if(groupBookDescView != null){
            groupBookDescView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        if(groupBookDescDetailView != null){
            groupBookDescDetailView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        if(recommendTipView != null){
            recommendTipView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
        }

        //根据夜间模式区分间隔线配色
        int ownHorColor = night ? NovelUiUtils.getColorById(R.color.novel_color_303030) : NovelUiUtils.getColorById(R.color.novel_color_e0e0e0);
        if(horizontalLineOne != null){
            horizontalLineOne.setBackgroundColor(ownHorColor);
        }
        if(horizontalLineTwo != null){
            horizontalLineTwo.setBackgroundColor(ownHorColor);
        }
        if(horizontalDivideLine != null){
            horizontalDivideLine.setBackgroundColor(ownHorColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EditText for group name
        nameEditText.postDelayed(new FocusNameRunnable(this), 100);

        String entrance = "";
        // Maps the source to a report entrance: 0 to the menu and 1 to the button. Any other value
        // leaves the entrance empty.
        if(fromSource == 0){
            entrance = "create_group_menu";
        }else if(fromSource == 1){
            entrance = "create_group_button";
        }

        // Source 2 sends no show report. Every other source reports on each resume, not only the
        // first.
        if(fromSource != 2) {
            NovelHelper.reportStat("novel", "show", "edit_group", entrance, null, null, null);
        }
    }

    /**
     * Returns the prefix followed by each title wrapped in 《》. For example, ["A", "B"] gives
     * prefix + "《A》《B》". A null group or book list gives "", and an empty list gives the prefix
     * alone.
     */
    public final String buildRecommendText(GroupInfo group) {
        if (group == null || group.recommendBooks == null) {
            return "";
        }
        String result = "";
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.novel_recommend_book_list_prefix));
        for (int i = 0, size = group.recommendBooks.size(); i < size; i++) {
            builder.append("《").append(group.recommendBooks.get(i)).append("》");
        }
        result = builder.toString();
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher only when setup ran. When the reader was not ready, onCreate
        // returned before any watcher was made.
        if(isReaderReady()){
            if (descEditText != null) {
                descEditText.removeTextChangedListener(descWatcher);
            }
            descWatcher = null;
        }

    }
}
