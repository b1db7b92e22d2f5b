/*
 * Opens a search page. start puts the words, search info and group id into the Intent and launches
 * this activity in a new task from the application context. onCreate builds a vertical layout with
 * one search box filled in with the words.
 */
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

/**
 * The search page opened from a video's trending words: the words in a search box.
 */
public class DPSearchActivity extends Activity {
    public static void start(String searchInfo, String channel, String enterFrom, long groupId, String words,
                             String groupType, String scene, String categoryName) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPSearchActivity.class);
        intent.putExtra("key_words", words);
        intent.putExtra("key_search_info", searchInfo);
        intent.putExtra("key_group_id", groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText box = new EditText(this);
        box.setHint(R.string.ttdp_str_search);
        // A missing key_words extra gives null, which leaves the box empty with the search hint
        // showing.
        box.setText(getIntent().getStringExtra("key_words"));
        root.addView(box);
        setContentView(root);
    }
}
