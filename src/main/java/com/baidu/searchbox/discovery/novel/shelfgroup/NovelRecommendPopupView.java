/*
 * Shows one group, or up to three, recommended for the user to pick. initView inflates the layout,
 * preselects the first item and routes close, confirm and item clicks to onClick. bindData stores
 * the list and fills the items. selectedIndex is shared by onClick and confirmGroup: taps change
 * it, and confirm starts login for the chosen group's books, reports a click and closes. bindData
 * must run before confirm, because confirmGroup reads dataList.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.browser.bridge.AppEnv;
import app.novel.reader.NovelUtility;
import novel.sdk.core.shelf.group.recommend.GroupInfo;
import novel.sdk.core.shelf.group.recommend.GuideHolder;
import novel.shelf.guide.NovelHelper;

/**
 * 书单推荐弹窗
 */
public class NovelRecommendPopupView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public TextView descView;
    public TextView confirmButton;

    public NovelRecommendItemView firstItem;
    public NovelRecommendItemView secondItem;
    public NovelRecommendItemView thirdItem;

    /**
     * The three items in screen order, so a position here matches the same position in dataList.
     */
    public List<NovelRecommendItemView> itemViews;

    /**
     * Position of the selected item; initView sets it to 0 when the first item exists.
     */
    public int selectedIndex = -1;
    /**
     * Set by bindData and read by confirmGroup at selectedIndex.
     */
    public List<GroupInfo> dataList;
    /**
     * The groupType from bindData: 1 shows a single group and 2 up to three; it also picks the
     * reported page name.
     */
    public int popupType;

    public NovelRecommendPopupView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Selects exactly the item at the given index and clears the rest; a negative index changes
     * nothing.
     */
    private void setSelectedStatus(int selectedIndex) {
        if (selectedIndex < 0) {
            return;
        }

        if (itemViews != null) {
            final int itemSize = itemViews.size();

            for (int i = 0; i < itemSize; i++) {
                boolean selected = i == selectedIndex;
                NovelRecommendItemView recommendItemView = itemViews.get(i);
                recommendItemView.setSelected(selected);
            }
        }
    }

    /**
     * 初始化试图
     */
    public final void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.novel_shelf_recommend_booklist, this, true);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_container);
        titleView = (TextView) findViewById(R.id.tv_recommend_dialog_title);
        descView = (TextView) findViewById(R.id.tv_recommend_dialog_desc);

        confirmButton = (TextView) findViewById(R.id.tv_recommend);
        LinearLayout closeButton = (LinearLayout) findViewById(R.id.ll_close);

        firstItem = (NovelRecommendItemView) findViewById(R.id.first_book_list);
        secondItem = (NovelRecommendItemView) findViewById(R.id.second_book_list);
        thirdItem = (NovelRecommendItemView) findViewById(R.id.third_book_list);

        // The first item starts selected, so confirming without a tap picks the first group.
        if (firstItem != null) {
            firstItem.setSelected(true);
            selectedIndex = 0;
        }

        itemViews = new ArrayList<>();
        itemViews.add(firstItem);
        itemViews.add(secondItem);
        itemViews.add(thirdItem);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }

        if(firstItem != null){
            firstItem.setOnClickListener(this);
        }
        if(secondItem != null){
            secondItem.setOnClickListener(this);
        }
        if(thirdItem != null){
            thirdItem.setOnClickListener(this);
        }

        applyTheme();
    }

    /**
     * Sets fixed colors and backgrounds, then lets each item apply its own.
     */
    public final void applyTheme() {
        Resources resources = context.getResources();

        if (rootLayout != null) {
            rootLayout.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_popup_bg));
        }

        if (titleView != null) {
            titleView.setTextColor(resources.getColor(R.color.novel_color_000000));
        }

        if (descView != null) {
            descView.setTextColor(resources.getColor(R.color.novel_color_666666));
        }

        if (confirmButton != null) {
            confirmButton.setTextColor(resources.getColor(R.color.novel_color_ffffff));
            confirmButton.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_button_bg));
        }

        if (firstItem != null) {
            firstItem.applyTheme();
        }
        if (secondItem != null) {
            secondItem.applyTheme();
        }
        if (thirdItem != null) {
            thirdItem.applyTheme();
        }
    }

    /**
     * A null or empty list returns early and leaves popupType, dataList and the items unchanged.
     * Type 1 fills only the first item. Type 2 fills up to three and makes the second and third
     * visible only when data exists for them. Any other type fills no item.
     */
    public void bindData(int groupType, List<GroupInfo> groupList) {
        if(groupList == null || groupList.size() <= 0){
            return;
        }

        popupType = groupType;

        this.dataList = groupList;

        // Only type 1 uses the group description; every other type gets the book-list one.
        int descResId = groupType == 1 ? R.string.novel_recommend_group_book_list_desc : R.string.novel_recommend_book_list_desc;
        descView.setText(context.getResources().getText(descResId));

        switch (groupType){
            case 1:
                firstItem.setData(groupList.get(0));
                break;
            case 2:
                firstItem.setData(groupList.get(0));

                if(groupList.size() > 1){
                    secondItem.setVisibility(VISIBLE);
                    secondItem.setData(groupList.get(1));
                }

                if(groupList.size() > 2){
                    thirdItem.setVisibility(VISIBLE);
                    thirdItem.setData(groupList.get(2));
                }

                break;

             default:
                 break;

        }

    }

    /**
     * The second and third items count only when visible, and bindData makes them visible only
     * when the list has an entry for them.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_close){
            closePopup();
        }else if(v.getId() == R.id.tv_recommend){
            confirmGroup();

        }else if(v.getId() == R.id.first_book_list){
            selectedIndex = 0;
            setSelectedStatus(selectedIndex);

        }else if(v.getId() == R.id.second_book_list && secondItem.getVisibility() == VISIBLE){
            selectedIndex = 1;
            setSelectedStatus(selectedIndex);

        }else if(v.getId() == R.id.third_book_list && thirdItem.getVisibility() == VISIBLE){
            selectedIndex = 2;
            setSelectedStatus(selectedIndex);
        }

    }

    private void confirmGroup() {
        // selectedIndex is 0 or the position of a tapped item, and dataList must hold that
        // position.
        GroupInfo info = dataList.get(selectedIndex);

        if(info != null){
            String groupName = info.name;
            String autoGroupId = info.id;

            // Ids go into a set, so duplicates in bookIds collapse into one entry before the login
            // request.
            Set<Long> bookIdSet = new HashSet<>();

            List<String> bookIdList = info.bookIds;
            if(bookIdList != null && bookIdList.size() > 0){
                for (String bookId:bookIdList) {
                    bookIdSet.add(NovelUtility.parseLongOrDefault(bookId));
                }

                // The login flow starts only when at least one id was collected.
                if(bookIdSet.size() > 0){
                    NovelUtility.startLoginForBooks(AppEnv.getAppContext(), groupName, autoGroupId, bookIdSet);
                }
            }

            // The page name follows popupType: 1 is the guide popup, 2 the select popup, and any
            // other value reports null.
            String pageName = null;
            if(popupType == 1){
                pageName = "booklist_guide_popup";
            }else if(popupType == 2){
                pageName = "booklist_select_popup";
            }
            NovelHelper.reportComeFromStat("novel", "click", pageName, "confirm", null, null, null);

            // Closes only when the chosen position holds a group; a null entry leaves the popup
            // open.
            closePopup();
        }
    }

    /**
     * Acts only when the context is a NovelFloatGuideActivity: it finishes that activity and marks
     * the guide as not showing. Any other context leaves everything unchanged.
     */
    public final void closePopup(){
        if(context != null && context instanceof NovelFloatGuideActivity){
            ((NovelFloatGuideActivity) context).finish();

            GuideHolder.instance.setShowing(false);
        }
    }

}
