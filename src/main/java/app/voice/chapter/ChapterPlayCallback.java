/*
 * Once a chapter has loaded, decides whether it is read with multiple roles, splits its content
 * into pages and registers the result as a BookData for speech playback. The multi-role flag comes
 * from a bridge query or from local voice settings, and it picks the extractor stored on the
 * controller. The finished BookData is put into TtsBridge.chapters under a timestamp-based srcId,
 * and then the listener is told the chapter's page changed.
 */
package app.voice.chapter;


import app.reader.model.ChapterCache;
import android.text.TextUtils;

import java.util.Map;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

import app.reader.quote.CompactQuoteExtractor;
import app.reader.quote.QuoteExtractor;
import app.reader.stats.VoiceSettings;
import app.reader.tts.TtsBridge;
import app.voice.listener.LoadResultListener;
import app.voice.message.NovelMessageSender;
import app.speech.playback.callback.PageListener;
import app.tts.model.BookData;
import app.tts.model.PageInfo;
import app.reader.page.ChapterContent;

public class ChapterPlayCallback implements LoadResultListener {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String chapterId;
    public final PageListener listener;

    public ChapterPlayCallback(VoiceBookControllerImpl controller,
                               int chapterIndex, String chapterId, PageListener listener) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // Without the chapter cache there is nothing to split, so the success is dropped and the
        // listener is never called.
        if(controller.models == null){
            return;
        }
        String chapterTitle = controller.models.getChapterName(chapterIndex);
        String cid = controller.getCid(chapterIndex);
        String s = NovelMessageSender.getInstance().sendIsSupportTtsMultiRoles(cid);
        boolean isSupport = false;
        // The bridge reply is a string, so an empty reply keeps the flag false, and
        // Boolean.parseBoolean gives false for anything but "true" in any letter case.
        try {
            if (!TextUtils.isEmpty(s)) {
                isSupport = Boolean.parseBoolean(s);
            }
        } catch (Exception e) {
        }
        int speaker = VoiceSettings.getSpeaker();
        // 非在线模式且音色类型为 2 时，按多角色处理
        if (!VoiceSettings.isOnlineType() && speaker == 2) {
            isSupport = true;
        }
        // Replaces whatever extractor the controller held before, so it always matches this
        // chapter's multi-role flag.
        controller.mSpliter = isSupport ? new QuoteExtractor() : new CompactQuoteExtractor();
        String key = ChapterCache.joinKey(0, 0, 0);
        ChapterCache models = controller.models;
        ChapterContent chapter = models != null ? models.getPosition(chapterIndex, key) : null;
        Map<Integer, PageInfo> pageInfoMap = controller.mSpliter.split(chapter);
        BookData book = new BookData();
        book.pages = pageInfoMap;
        book.startIndex = 0;
        book.chapterIndex = (chapterIndex);
        // The current time in milliseconds is the key that later messages use to look up this
        // BookData in TtsBridge.chapters.
        String srcId = String.valueOf(System.currentTimeMillis());
        book.srcId = (srcId);
        book.chapterTitle = (chapterTitle);
        book.multiRoles = (isSupport);
        book.cid = (cid);
        if (controller.book != null) {
            book.novelId = (controller.book.getNovelId());
        }
        controller.fillBookData(chapterIndex, chapterId, book);
        Map<String, BookData> map = TtsBridge.getInstance().chapters;
        if (map != null) {
            map.put(srcId, book);
        }
        this.listener.onPageChanged(chapterIndex);
    }

    @Override
    public void onError(int errorCode) {
        this.listener.onProgress(errorCode, chapterIndex);
    }
}
