/*
 * Base for splitting chapter content into numbered PageInfo segments. Subclasses implement split,
 * pulling element text through readText into a StringBuilder and calling flushSegment to store
 * each finished segment in a map keyed by index. The patterns match text ending in a closing quote
 * or sentence-end mark, and text starting with an opening quote.
 */
package app.speech.playback.callback.text;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Pattern;

import app.reader.action.ActionException;

import app.tts.model.PageInfo;
import app.reader.page.ChapterContent;
import app.reader.view.text.cursor.EmptyElement;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;

public abstract class PageSplitter {

    // ── 正则 ───────────────────────────────────────────────
    public final Pattern endPunctuationPattern = Pattern.compile("(.*\\”$)|(.*\\？$)|(.*\\。$)|(.*\\.$)|(.*\\?$)");
    public final Pattern openQuotePattern      = Pattern.compile("(\\“.*$)");
    public final Pattern closingQuotePattern   = Pattern.compile("(.*\\”$)");
    public final Pattern quotePattern          = Pattern.compile("(.*\\”$)|(\\”.*$)");

    /**
     * Returns false for null or empty text. Otherwise it is true only if every char's category
     * lies from DASH_PUNCTUATION to FINAL_QUOTE_PUNCTUATION (dashes, brackets, connectors, other
     * punctuation, symbols, quotes) or is FORMAT. So "“。”" gives true, but "。 " gives false
     * because of the space.
     */
    public  boolean isPunctuationOnly(String text) {
        if (TextUtils.isEmpty(text)) return false;
        char[] chars = text.toCharArray();
        for (char c : chars) {
            int type =Character.getType(c);
            if (type >= Character.DASH_PUNCTUATION && type <= Character.FINAL_QUOTE_PUNCTUATION || type == Character.FORMAT
            ) {
                continue; // 是标点、符号或格式字符
            }
            return false; // 不是标点
        }
        return true; // 全是标点
    }

    /** 推进并读取元素文本 */
    public final String readText(ChapterContent iterator) throws ActionException {
        if (iterator == null) return "";
        iterator.advance();
        if (!iterator.isStart() && !iterator.isEnd() || !iterator.isTextStart() && iterator.isTextEnd()) {
            ParagraphElement el = iterator.current();
            if (el instanceof TextElement) return ((TextElement) el).toString();
            if (!(el instanceof EmptyElement)) throw new ActionException();
        }
        return "";
    }

    /** 缓存片段写入 map 并重置 cache */
    public boolean flushSegment(
            int index,
            ChapterContent start,
            ChapterContent end,
            StringBuilder cache,
            Map<Integer, PageInfo> map) {
        // Empty or punctuation-only text returns false and leaves the cache filled. Otherwise the
        // segment is stored under its index, replacing any entry with that index, and the cache is
        // cleared.
        if (TextUtils.isEmpty(cache.toString())) return false;
        if (isPunctuationOnly(cache.toString())) return false;
        PageInfo segment = new PageInfo(index, start, end, cache.toString());
        map.put(segment.index, segment);
        cache.setLength(0);
        return true;
    }

    /** 将内容切分为片段 */
    public abstract Map<Integer, PageInfo> split(ChapterContent iterator) ;

}
