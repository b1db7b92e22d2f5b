/*
 * Opens a light-styled login screen for the reader. If the reader is not ready it finishes at
 * once. Otherwise it shows the login layout, reads the login source from the intent and builds an
 * ActionMessage for the login action, with the native source type and that source.
 */
package com.baidu.searchbox.story;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import app.novel.guide.style.LightGuideStyle;
import app.base.listener.ActivityListener;
import app.parcel.AccountAction;
import app.parcel.ActionMessage;
import app.parcel.ParcelSettings;
import core.core.novel.app.base.SourceType;

public class ReaderLoginActivity extends LightGuideStyle implements ActivityListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isReaderReady()){
            finish();
            return;
        }
        setContentView(R.layout.reader_login_layout);
        getIntent().getIntExtra("LOGIN_REQUEST_CODE", 0);
        String source = getIntent().getStringExtra("LOGIN_SOURCE");
        // A missing or empty LOGIN_SOURCE falls back to "novel".
        if(TextUtils.isEmpty(source)) source = "novel";
        getIntent().getStringExtra("LOGINED_COMMAND");
        int mode = new ParcelSettings().version;
        new ActionMessage(AccountAction.LOGIN.value, SourceType.NATIVE.key, source);
    }
}
