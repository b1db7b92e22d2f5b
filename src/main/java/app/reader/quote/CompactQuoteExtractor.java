/*
 * Splits a chapter into PageInfo segments keyed by segmentIndex. Text pieces are read from a
 * ChapterContent cursor into a buffer, and the buffer goes to flushSegment when a piece matches
 * endPunctuationPattern or the buffer passes 230 characters. A lone closing quote read right after
 * such a break is appended to the segment it ends. Reading stops at the end of the text or after
 * 20000 counted pieces.
 */
package app.reader.quote;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.reader.action.ActionException;
import app.reader.page.ChapterContent;
import app.tts.model.PageInfo;
import app.speech.playback.callback.text.PageSplitter;

public class CompactQuoteExtractor extends PageSplitter {
    @Override
    public Map<Integer, PageInfo> split(ChapterContent chapterContent) {
        StringBuilder sb = new StringBuilder();
        if (chapterContent == null) {
            return null;
        }
        LinkedHashMap<Integer, PageInfo> linkedHashMap = new LinkedHashMap<>();
        chapterContent.advance();
        ChapterContent segmentStart = null;
        // Every pass that reaches the append counts here, including a failed read on an empty
        // buffer, which appends an empty piece.
        int readCount = 0;
        int segmentIndex = 0;
        while (readCount < 20000) {
            String readText = "";
            flushed: {
                try {
                    readText = readText(chapterContent);
                    if (TextUtils.isEmpty(sb.toString())) {
                        segmentStart = new ChapterContent(chapterContent);
                    }
                } catch (ActionException e) {
                    if (sb.length() > 0) {
                        // segmentIndex advances only when flushSegment returns true; on false the
                        // loop continues with the same index.
                        if (flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                            break flushed;
                        }
                        continue;
                    }
                }
                sb.append(readText);
                readCount++;
                // Example: a 120-character buffer without end punctuation keeps reading, while a
                // buffer of 231 characters is cut even mid-sentence.
                if (!endPunctuationPattern.matcher(readText).find() && sb.length() <= 230) {
                    if (chapterContent.isTextEnd()) {
                        flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap);
                        return linkedHashMap;
                    }
                    continue;
                }
                try {
                    // Reads the next piece only to see whether it is a lone closing mark; a
                    // failure is printed and the flush still happens.
                    String following = readText(chapterContent);
                    if (!TextUtils.isEmpty(following)) {
                        // When a lone closing mark follows, the mark is appended to the segment,
                        // and the cursor is not advanced.
                        if (following.equals("”") || following.equals("\"")) {
                            sb.append(following);
                            readCount++;
                        } else {
                            chapterContent.advance();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                    continue;
                }
            }
            segmentIndex++;
        }
        return linkedHashMap;
    }
}
