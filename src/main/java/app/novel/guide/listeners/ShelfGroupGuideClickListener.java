/*
 * Handles the click that closes the shelf-group guide. When the guide key matches, it stores true
 * under the "shelf_group_guide" key in the default shared preferences, then finishes the activity.
 */
package app.novel.guide.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.group.ShelfGroupOwner;

public class ShelfGroupGuideClickListener implements View.OnClickListener {

    public final String guideKey;
    public final NovelFloatGuideActivity activity;

    public ShelfGroupGuideClickListener(NovelFloatGuideActivity activity, String guideKey) {
        this.activity = activity;
        this.guideKey = guideKey;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.equals accepts a null key, so a null or other key just finishes without
        // writing. apply() updates memory at once and writes to disk in the background.
        if (TextUtils.equals(this.guideKey, "shelf_group_guide")) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
            edit.putBoolean("shelf_group_guide", true);
            edit.apply();
        }
        this.activity.finish();
    }
}
