/*
 * An alert dialog whose builder creates this subclass with the NoTitleDialog style.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.example.novelaarmerge.R;

/**
 * The alert dialog the shelf asks its questions with; its builder chains like BoxAlertDialog's.
 */
public class BoxAlertDialogEx extends BoxAlertDialog {

    public BoxAlertDialogEx(Context context, int theme) {
        super(context, theme);
    }

    public static class BuilderEx extends BoxAlertDialog.Builder {
        public BuilderEx(Context context) {
            super(context);
        }

        /**
         * Returns a BoxAlertDialogEx with the NoTitleDialog style in place of the base class's
         * dialog.
         */
        @Override
        public BoxAlertDialog createDialog(Context context) {
            return new BoxAlertDialogEx(context, R.style.NoTitleDialog);
        }
    }
}
