/*
 * A BoxAlertDialog whose content is a single-choice ListView. onCreate uses builder, so the dialog
 * must be made through its Builder, which sets that reference before showing. onCreate has
 * setupListView create the list, and builder.setCustomView installs it. items, choiceIndex and
 * selectedItem hold the choice state and are reached through static accessors that take the dialog
 * as a parameter.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

import novel.ui.dialog.ChoiceItem;
import novel.ui.dialog.SingleChoiceAdapter;
import novel.ui.dialog.SingleChoiceItemClickListener;

public class SingleChoiceDialog extends BoxAlertDialog {
    public ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
    public int choiceIndex;
    public ChoiceItem selectedItem;
    public ListView listView;

    public SingleChoiceDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupListView();
        // This anchors the button panel below the custom panel. Any anchoring below the message
        // from an earlier setMessage is replaced here.
        builder.setCustomView(listView);
    }

    @Override
    public void show() {
        TextView single = builder.getSingleButton();
        if (single != null) {
            single.setBackgroundResource(R.drawable.novel_styles_alertdialog_button_day_bg_all_selector);
        }
        super.show();
    }

    public static ChoiceItem setSelectedItem(SingleChoiceDialog dialog, ChoiceItem item) {
        dialog.selectedItem = item;
        return item;
    }

    public static void notifyChoiceChanged(SingleChoiceDialog dialog) {
    }

    public static ArrayList<ChoiceItem> getItems(SingleChoiceDialog dialog) {
        return dialog.items;
    }

    public static int getChoiceIndex(SingleChoiceDialog dialog) {
        return dialog.choiceIndex;
    }

    public static ListView getListView(SingleChoiceDialog dialog) {
        return dialog.listView;
    }

    /**
     * Keeps an existing ListView but attaches a new SingleChoiceAdapter on every call. The list
     * gets equal left and right margins and a bottom margin. The transparent selector hides the
     * pressed highlight, and CHOICE_MODE_SINGLE makes the ListView track one checked row.
     */
    public final void setupListView() {
        SingleChoiceAdapter adapter;

        if (listView == null) {
            listView = new ListView(getContext());
        }

        adapter = new SingleChoiceAdapter(this, null);
        listView.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources res = getContext().getResources();
        int leftMargin = res.getDimensionPixelSize(R.dimen.single_choice_dialog_left_margin);
        int bottomMargin = res.getDimensionPixelSize(R.dimen.single_choice_dialog_bottom_margin);
        params.leftMargin = leftMargin;
        params.rightMargin = leftMargin;
        params.bottomMargin = bottomMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        listView.setLayoutParams(params);
        listView.setDivider(null);
        listView.setScrollbarFadingEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(res.getColor(android.R.color.transparent)));
        listView.setDividerHeight(1);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new SingleChoiceItemClickListener(this));
    }

    public static class Builder extends BoxAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Makes the base Builder build a SingleChoiceDialog, so create and show return that type.
         */
        @Override
        public BoxAlertDialog createDialog(Context context) {
            return new SingleChoiceDialog(context);
        }

        @Override
        public BoxAlertDialog showDialog(boolean canShow) {
            return show();
        }
    }

}
