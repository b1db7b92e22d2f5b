/*
 * Acts as a trampoline that forwards its launch intent to the reader and then finishes, so it
 * never shows content of its own.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Bundle;

import app.novel.reader.NovelUtility;
import app.novel.guide.style.LightGuideStyle;
import app.reader.manager.ReaderManager;

/**
 * 实现描述：代理启动阅读器的Activity
 */

public class ReaderStartActivity extends LightGuideStyle {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isReaderReady()){
            finish();
            return;
        }
        Intent intent = getIntent();
        if(intent != null){
            // 初始化阅读器的一些设置
            NovelUtility.initReaderCallbacks();
            // Reader callbacks are set up before the reader is launched with this same intent and
            // false.
            ReaderManager.getInstance(ReaderStartActivity.this).startFBReader(ReaderStartActivity.this, intent,false);
        }
        // Finishes on every path, including when the intent is null.
        finish();
    }
}
