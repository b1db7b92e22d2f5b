/*
 * Hosts the reader's share menu in a separate activity. When the plugin invoker is available, it
 * initializes the invoker, inflates a helper layout and posts a ShareMenuTask onto the root view;
 * the task carries the share_book_info extra and a callback bound to this activity. Otherwise it
 * finishes.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.novelaarmerge.R;

import app.novel.reader.ShareMenuTask;
import app.novel.reader.ShareMenuCallback;
import core.core.novel.app.reader.base.PluginInvoker;

/**
 * 实现描述：通过独立的Activity调起分享菜单
 */
public class ReaderPluginInvokeShareMenuActivity extends Activity {

    public boolean canShare() {
        return PluginInvoker.getInstance().isAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialization runs before super.onCreate, and only when the invoker reports itself
        // available.
        if(canShare()) PluginInvoker.getInstance().initialize();
        super.onCreate(savedInstanceState);

        if(!canShare()){
            finish();
            return;
        }
        setContentView(R.layout.activity_reader_plugin_invoke_helper);
        View root = findViewById(R.id.layout_root);
        String shareInfoStr = getIntent().getStringExtra("share_book_info");
        ShareMenuCallback shareMenuCallback = new ShareMenuCallback(ReaderPluginInvokeShareMenuActivity.this);
        // Posting defers the task until the root view's message queue runs it, after onCreate has
        // returned.
        root.post(new ShareMenuTask(ReaderPluginInvokeShareMenuActivity.this,
                shareInfoStr,
                shareMenuCallback));

    }
}
