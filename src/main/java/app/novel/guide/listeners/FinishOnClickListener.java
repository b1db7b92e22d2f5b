/*
 * Handles any dialog button it is set on by finishing the guide activity. It does not dismiss the
 * dialog or report anything.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;

    public FinishOnClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
