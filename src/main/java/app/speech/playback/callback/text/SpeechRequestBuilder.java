/*
 * Builds JSON request bodies for reading text aloud. buildBaseRequest fills fixed request settings
 * plus the cover URL from TtsBridge's book and engine values from VoiceHelper's player and voice.
 * buildTextRequest joins a list of strings into one text chunk, and buildBookRequest makes one
 * chunk per PageInfo of a BookData. charCount is reset and summed in each build. buildBookRequest
 * also writes each page's starting offset and the total length back into the BookData, which
 * SpeechController.jumpToPage uses to turn in-page offsets into progress values.
 */
package app.speech.playback.callback.text;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceHelper;

import app.tts.model.BookData;
import app.tts.model.ExtraParams;
import app.tts.model.PageInfo;
import app.tts.model.QuoteInfo;
import app.tts.model.RequestBody;
import app.tts.model.RequestParams;
import app.tts.model.TextChunk;

/**
 * 构建朗读请求体
 */
public class SpeechRequestBuilder {
    /**
     * Reset at the start of each build, so it holds only the most recent build's character total.
     */
    public int charCount;

    public final RequestBody buildBaseRequest() {
        RequestBody body = new RequestBody();
        body.category = "novel";
        RequestParams params = body.getContext();
        // When the body has no context, it is returned with only its category set.
        if (params != null) {
            TtsBridge cache = TtsBridge.getInstance();
            BookInfo book = cache.book;
            String coverUrl = null;
            if (book != null) {
                String extraJson = book.extraJson;
                // A missing or unparsable extraJson leaves the icon URL null. An absent key gives
                // optString's empty string instead.
                if (!TextUtils.isEmpty(extraJson)) {
                    try {
                        JSONObject json = new JSONObject(extraJson);
                        coverUrl = json.optString("cover_image_url");
                    } catch (Exception e) {
                    }
                }
            }

            params.iconImageUrl = coverUrl;
            params.checkModel = false;
            params.isNewEntity = true;
            params.useNotifications = true;
            params.useTtsUi = true;
            params.streamVersion = "20201216";
            params.useTtsBgMusic = false;
            params.requestFocus = true;
            params.contentSplitStrategy = "1";
            if (params.engine == null) {
                params.engine = new ExtraParams(params);
            }

            ExtraParams extra = params.engine;
            if (extra != null) {
                extra.pid = String.valueOf(12);
                int value;
                // Engine values come from voicePlayer when init has set one. ttsType takes
                // getVolume(), pitch takes getPitch() and speed takes getSpeed(). Without a player
                // the fixed fallbacks are ttsType 2, pitch 5 and speed 4.
                if (VoiceHelper.getInstance().voicePlayer != null) {
                    value = VoiceHelper.getInstance().voicePlayer.getVolume();
                } else {
                    value = 2;
                }

                extra.ttsType = String.valueOf(value);
                // Speaker and model are resolved even without a player. In multi-role mode, each
                // call rewrites multiRoleVoice.modelName.
                extra.speaker =  VoiceHelper.getInstance().getVoiceCode();
                extra.modelId = VoiceHelper.getInstance().getVoiceName();
                if ( VoiceHelper.getInstance().voicePlayer == null) {
                    value = 5;
                } else {
                    value = VoiceHelper.getInstance().voicePlayer.getPitch();
                }

                extra.pitch = value;
                if ( VoiceHelper.getInstance().voicePlayer == null) {
                    value = 4;
                } else {
                    value =  VoiceHelper.getInstance().voicePlayer.getSpeed();
                }

                extra.speed = value;
            }
        }

        return body;
    }


    /**
     * Returns null for a null or empty list. The strings are joined without separators into one
     * chunk at index 0, so ["ab","c"] gives data "abc", letterCount 3 and paragraphCount 1. The
     * first string becomes the body id, and useTtsUi is turned back off after the base request set
     * it on.
     */
    public String buildTextRequest(List<String> paragraphs, String chapterTitle) {
        if (paragraphs != null && paragraphs.size() > 0) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < paragraphs.size(); i++) {
                String para = paragraphs.get(i);
                text.append(para);
            }

            this.charCount = 0;
            List<TextChunk> chunks = new ArrayList();
            TextChunk chunk = new TextChunk();
            chunk.data = text.toString();
            chunk.index = 0;
            chunk.type = "text";
            int count = this.charCount;
            this.charCount = count + text.toString().length();
            chunks.add(chunk);
            RequestBody body = buildBaseRequest();
            body.content = chunks;
            body.title = chapterTitle;
            body.id = paragraphs.get(0);
            body.index = 0;
            RequestParams params = body.getContext();
            if (params != null) {
                params.useTtsUi = false;
                params.letterCount = this.charCount;
                params.paragraphCount = chunks.size();
            }

            return body.toJson();
        }
        return null;
    }

    /**
     * Returns null for null bookData. Pages are visited in keySet order and null entries are
     * skipped. Each page's offset is the character total before it, so texts of 4, empty and 6
     * characters get offsets 0, 4 and 4, and textLength 10.
     */
    public String buildBookRequest(BookData bookData) {
        if (bookData != null) {
            this.charCount = 0;
            List<TextChunk> chunks = new ArrayList();
            Map<Integer, PageInfo> pages = bookData.pages;
            String source;
            if (pages != null) {
                for (Integer index : pages.keySet()) {

                    PageInfo page = pages.get(index);
                    if (page != null) {
                        TextChunk chunk = new TextChunk();
                        String text = page.text;
                        chunk.data = text;

                        chunk.index = page.index;
                        chunk.type = "text";
                        page.offset = this.charCount;
                        if (!TextUtils.isEmpty(text)) {
                            int count = this.charCount;
                            this.charCount = count + page.text.length();
                        }

                        // With quotes on, each chunk carries a QuoteInfo holding the book id and
                        // the part of source after its last "|". lastIndexOf returns -1 when there
                        // is no "|", so the whole source is kept. It also holds sid 6000, rangeLen
                        // from the text length and rangeLoc from the page index.
                        boolean quotesEnabled = bookData.quotesEnabled;
                        if (quotesEnabled) {
                            chunk.hasTextPos = quotesEnabled;
                            QuoteInfo quote = new QuoteInfo();
                            quote.gid = bookData.bookId;
                            source = null;
                            if (!TextUtils.isEmpty(bookData.source)) {
                                int separator = bookData.source.lastIndexOf("|");
                                source = bookData.source.substring(separator + 1);
                            }

                            quote.cid = source;
                            quote.sid = 6000;
                            if (!TextUtils.isEmpty(page.text)) {
                                quote.rangeLen = page.text.length();
                            }

                            quote.rangeLoc = page.index;
                            chunk.textPos = quote;
                        }

                        chunks.add(chunk);
                    }
                }

                // Only overwritten when pages is non-null. Otherwise the earlier textLength is
                // sent as letterCount.
                bookData.textLength = this.charCount;
            }

            RequestBody body = this.buildBaseRequest();
            body.content = chunks;
            body.title = bookData.title;
            // The body id is the chapter title, and the start index comes from startIndex.
            body.id = bookData.chapterTitle;
            body.index = bookData.startIndex;
            RequestParams params = body.getContext();
            if (params != null) {
                params.letterCount = bookData.textLength;
                params.paragraphCount = chunks.size();
            }

            return body.toJson();
        }
        return null;
    }

}
