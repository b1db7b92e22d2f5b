/*
 * Takes a chapter's content reply and, for status 100, caches it in autoBuyCache under chapterId.
 * The content comes from the reply itself, is fetched from its content URL, or is left empty. A
 * null reply, or one for a non-current chapter with a positive position, sets loadFailed instead.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.HashMap;

import ad.data.bean.ChapterInfo;
import novel.adauth.toast.AdAuthHelper;
import novel.util.AdListener;

public final class ContentLoadCallback implements AdListener {

    public final String chapterId;
    public final boolean ttsMode;

    public ContentLoadCallback(String chapterId, boolean ttsMode) {
        this.chapterId = chapterId;
        this.ttsMode = ttsMode;
    }

    @Override
    public void onSuccess(Object obj) {
        ChapterInfo chapterInfo = (ChapterInfo) obj;
        String content;

        // For example, position 3 for chapter "12" while "15" is current counts as a failure;
        // position 0 never does.
        if (chapterInfo == null || (chapterInfo.getPosition() > 0
                && !DataServiceCallbackImpl.getCurrentChapterId().equals(chapterId))) {
            DataServiceCallbackImpl.loadFailed = true;
        } else if (chapterInfo.getStatus() == 100) {
            if (!chapterInfo.isCdn()) {
                content = chapterInfo.getContent();
            } else if (ttsMode && DataServiceCallbackImpl.getCurrentChapterId().equals(chapterId)) {
                String ispType = chapterInfo.getIntro();
                chapterInfo.getRemark();
                content = AdAuthHelper.fetchUrlText(chapterInfo.getContentUrl(), ispType);
            } else {
                content = "";
            }
            chapterInfo.setContent(content);
            // With a null map the content is still set on the reply but nothing is cached.
            HashMap<String, ChapterInfo> chapterMap = DataServiceCallbackImpl.autoBuyCache;
            if (chapterMap != null) {
                chapterMap.put(chapterId, chapterInfo);
            }
        }
    }

    @Override
    public void onError() {
    }
}
