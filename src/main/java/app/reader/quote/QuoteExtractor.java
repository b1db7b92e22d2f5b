/*
 * Splits a chapter into PageInfo segments as CompactQuoteExtractor does, but tries to end segments
 * on quoted speech. Each piece is tested in turn. An opening quote on a non-empty buffer starts a
 * look-ahead on a copied cursor. A closing-quote or quotePattern piece ends the segment when the
 * text from the last opening mark passes TaskRegistry.isNotShortChinese. Any other piece is
 * buffered until end punctuation or 230 characters. Reading is capped at 20000 counted pieces.
 */
package app.reader.quote;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.model.TaskRegistry;
import app.reader.action.ActionException;
import app.reader.page.ChapterContent;
import app.reader.stats.ReaderLog;
import app.tts.model.PageInfo;
import app.speech.playback.callback.text.PageSplitter;

public class QuoteExtractor extends PageSplitter {
    @Override
    public Map<Integer, PageInfo> split(ChapterContent chapterContent) {
        StringBuilder sb = new StringBuilder();
        if (chapterContent == null) {
            return null;
        }
        LinkedHashMap<Integer, PageInfo> linkedHashMap = new LinkedHashMap<>();
        chapterContent.advance();
        ChapterContent segmentStart = null;
        int segmentIndex = 0;
        int readCount = 0;
        while (readCount < 20000) {
            String piece = "";
            try {
                piece = readText(chapterContent);
                if (TextUtils.isEmpty(sb.toString())) {
                    segmentStart = new ChapterContent(chapterContent);
                }
            } catch (ActionException e) {
                // A read failure flushes whatever is buffered; piece stays empty, so the checks
                // below run on an empty piece.
                if (sb.length() > 0 && flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                    segmentIndex++;
                }
            }
            flushed: {
                if (openQuotePattern.matcher(piece).find() && !TextUtils.isEmpty(sb.toString())) {
                    // 向后查找引号是否闭合
                    ChapterContent scanner = new ChapterContent(chapterContent);
                    StringBuilder quoteBuffer = new StringBuilder();
                    String next = piece;
                    // steps limits the look-ahead to 230 pieces; reaching that limit or the end of
                    // the text counts as complete.
                    int steps = 0;
                    boolean quoteComplete;
                    while (true) {
                        if (!scanner.isTextEnd() && steps < 230) {
                            steps++;
                            quoteBuffer.append(next);
                            if (!closingQuotePattern.matcher(next).find()) {
                                try {
                                    next = readText(scanner);
                                    int indexOf = next.indexOf("”");
                                    if (indexOf != -1) {
                                        // Cutting after the first ” lets the next pass test only
                                        // the text up to the close, e.g. 好。”他说 becomes 好。”.
                                        next = next.substring(0, indexOf + 1);
                                    }
                                    continue;
                                } catch (ActionException e) {
                                    ReaderLog.error(e.toString());
                                    // A failed read with text already gathered ends the scan as
                                    // complete; with nothing gathered the loop tries again.
                                    if (quoteBuffer.length() <= 0) {
                                        continue;
                                    }
                                }
                            } else {
                                String quoted = quoteBuffer.toString();
                                // This is the only path that sets quoteComplete to false: a
                                // closing mark was found and the text from the last “ fails
                                // isNotShortChinese.
                                if (!TaskRegistry.isNotShortChinese(quoted.substring(quoted.lastIndexOf("“")))) {
                                    quoteComplete = false;
                                    break;
                                }
                            }
                        }
                        quoteComplete = true;
                        break;
                    }
                    // For a complete quote the piece is appended and the buffer is flushed at
                    // once. A punctuation-only buffer, or a rejected quote, falls through to the
                    // checks below.
                    if (quoteComplete && !isPunctuationOnly(sb.toString())) {
                        chapterContent.advance();
                        sb.append(piece);
                        readCount++;
                        if (flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                            break flushed;
                        }
                        continue;
                    }
                }
                String joined = sb.toString() + piece;
                // Example: a buffer “你好 plus the piece 。” gives “你好。”; if isNotShortChinese
                // accepts that tail, the piece closes the segment.
                if (closingQuotePattern.matcher(piece).find() && joined.contains("“")
                        && TaskRegistry.isNotShortChinese(joined.substring(joined.lastIndexOf("“")))) {
                    sb.append(piece);
                    readCount++;
                    if (flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                        break flushed;
                    }
                    continue;
                }
                if (quotePattern.matcher(piece).find()) {
                    String candidate = sb.toString() + piece;
                    int lastIndexOf = candidate.lastIndexOf("“");
                    // The tested tail starts at the last Chinese opening mark, else at the last
                    // ASCII double quote, else it is the whole buffered text.
                    if (lastIndexOf != -1) {
                        candidate = candidate.substring(lastIndexOf);
                    } else if (candidate.lastIndexOf("\"") != -1) {
                        candidate = candidate.substring(candidate.lastIndexOf("\""));
                    }
                    if (TaskRegistry.isNotShortChinese(candidate)) {
                        sb.append(piece);
                        readCount++;
                        if (flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                            break flushed;
                        }
                        continue;
                    }
                }
                sb.append(piece);
                readCount++;
                if (endPunctuationPattern.matcher(piece).find() || sb.length() > 230) {
                    boolean closingFollows;
                    try {
                        String following = readText(chapterContent);
                        // Unlike CompactQuoteExtractor, the cursor advances here whether or not
                        // the following piece is a closing mark.
                        chapterContent.advance();
                        closingFollows = !TextUtils.isEmpty(following) && (following.equals("”") || following.equals("\""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        closingFollows = false;
                    }
                    if (!closingFollows) {
                        // Flushes only when the buffer matches neither quote pattern, or when the
                        // piece matches closingQuotePattern and quotePattern's capturing-group
                        // count is even. Otherwise the segment keeps growing past this break.
                        if ((!openQuotePattern.matcher(sb.toString()).find() && !quotePattern.matcher(sb.toString()).find()
                                || closingQuotePattern.matcher(piece).find() && quotePattern.matcher(piece).groupCount() % 2 != 1)
                                && flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap)) {
                            break flushed;
                        }
                        continue;
                    }
                }
                // Reached when no break was found or a lone closing mark follows; at text end the
                // remainder is flushed and the map returned.
                if (chapterContent.isTextEnd()) {
                    flushSegment(segmentIndex, segmentStart, new ChapterContent(chapterContent), sb, linkedHashMap);
                    return linkedHashMap;
                }
                continue;
            }
            segmentIndex++;
        }
        return linkedHashMap;
    }
}
