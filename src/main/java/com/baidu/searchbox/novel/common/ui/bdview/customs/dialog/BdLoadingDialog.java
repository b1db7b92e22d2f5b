/*
 * A loading dialog with the BdWaitingDialog style that shows the text in message. The field is
 * read only in onCreate, so it must be set before the first show. Later changes do not reach the
 * TextView.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class BdLoadingDialog extends Dialog {

    public String message;

    public BdLoadingDialog(final Context context) {
        super(context, R.style.BdWaitingDialog);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_loading_novel_ui_loading_layout);

        final TextView msgView = (TextView) findViewById(R.id.message);
        msgView.setText(message);
    }
}
