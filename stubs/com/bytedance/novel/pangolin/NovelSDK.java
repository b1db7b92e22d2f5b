// Stands for the pangolin novel SDK: no novel content can be had, so its page is an empty one and
// there is never a reading record.
package com.bytedance.novel.pangolin;

import android.app.Application;
import androidx.fragment.app.Fragment;
import com.bytedance.novel.pangolin.data.NovelRecordInfo;

public class NovelSDK {
    private static PangolinDocker docker;

    public interface NovelRecordCallback {
        void onResult(NovelRecordInfo info);
    }

    public static void attach(PangolinDocker pangolinDocker, Application application) {
        docker = pangolinDocker;
    }

    public static boolean isAttached() {
        return docker != null;
    }

    public static void getNovelRecord(NovelRecordCallback callback) {
        callback.onResult(null);
    }

    public static Fragment getNovelFragment() {
        return new Fragment();
    }
}
