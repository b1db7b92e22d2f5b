/*
 * Breaks a book's text into a list of sentences and keeps one list per book id, so that a sentence
 * can later be mapped back to its position in that list. parseEntry walks the trimmed content
 * once. It cuts at terminators outside quotes and around quoted passages, runs every piece through
 * cleanText and drops empty results. findOffset then searches the stored list. A process-wide
 * instance is reached through getInstance, and its map is shared by every caller of that instance.
 */
package app.reader.action;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.util.text.builder.TextBuilder;
import app.reader.manager.BookDetail;
import novel.reader.app.text.util.QuoteUtils;

public class ChapterCacheStore {
    public static ChapterCacheStore instance;
    /**
     * Keyed by book id. Each value wraps the cleaned sentence list built by parseEntry, which
     * findOffset reads through its sentences field.
     */
    public HashMap<String, NovelDownloadTask> entries;

    // Splits the content into sentences at terminators and quotation marks.
    public void parseEntry(BookDetail info) {
        // Null info or empty content leaves the map untouched, so an earlier list for that book
        // stays in place; otherwise the new list replaces any previous one for the same id.
        if (info != null && !TextUtils.isEmpty(info.content)) {
            if (this.entries == null) {
                this.entries = new HashMap<>();
            }
            HashMap<String, NovelDownloadTask> hashMap = this.entries;
            String bookId = info.bookId;
            String content = info.content;
            ArrayList arrayList = new ArrayList();
            String trimmed = content.trim();
            char[] chars = trimmed.toCharArray();
            int start = 0;
            int inQuote = 0;
            // Scanning starts at index 1, so the first character never ends a piece. Example with
            // content ab“cd.”ef. : at the opening quote the piece ab is emitted and inQuote
            // becomes 1; the period inside the quote is skipped; at the closing quote “cd.” is
            // emitted if QuoteUtils.isBalanced accepts it; the last period cuts ef; the empty tail
            // after it is dropped.
            for (int pos = 1; pos < chars.length; pos++) {
                if (chars[pos] != '\u201c' && chars[pos] != '"') {
                    // A closing curly quote ends a piece that includes the quote itself; if that
                    // piece is not balanced, nothing is cut and inQuote stays set.
                    if (chars[pos] == '\u201d') {
                        int end = pos + 1;
                        String quoted = trimmed.substring(start, end);
                        if (QuoteUtils.isBalanced(quoted)) {
                            String sentence = cleanText(quoted);
                            if (!TextUtils.isEmpty(sentence)) {
                                arrayList.add(sentence);
                            }
                            start = end;
                            inQuote = 0;
                        }
                    } else {
                        char c = chars[pos];
                        if ((c == '\uff1f' || c == '\n' || c == '\r' || c == '\u201d' || c == '\u3002' || c == '.'
                                || c == '?') && inQuote == 0) {
                            String sentence = cleanText(trimmed.substring(start, pos));
                            if (!TextUtils.isEmpty(sentence)) {
                                arrayList.add(sentence);
                            }
                            start = pos + 1;
                        }
                    }
                } else {
                    String before = trimmed.substring(start, pos);
                    // A curly opening quote always starts a new piece. A straight quote starts one
                    // only when the text before it is balanced; otherwise it is taken as the
                    // closing mark of a straight-quoted passage, which clears inQuote without
                    // cutting.
                    if (chars[pos] != '"' || QuoteUtils.isBalanced(before)) {
                        String sentence = cleanText(before);
                        if (!TextUtils.isEmpty(sentence)) {
                            arrayList.add(sentence);
                        }
                        start = pos;
                        inQuote = 1;
                    } else {
                        inQuote = 0;
                    }
                }
            }
            // Whatever follows the last cut becomes the final piece.
            String last = cleanText(trimmed.substring(start, chars.length));
            if (!TextUtils.isEmpty(last)) {
                arrayList.add(last);
            }
            hashMap.put(bookId, new NovelDownloadTask(this, arrayList));
        }
    }

    /**
     * Normalises one piece: it removes a surrounding curly quote pair and all line breaks, strips
     * trailing punctuation unless either VoicePlayManager pattern finds a match, then collapses
     * whitespace; for example "  a  b " yields "a b".
     */
    public String cleanText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String replace2 = (str.startsWith("\u201c") && str.endsWith("\u201d") ? str.substring(1, str.length() - 1) : str)
                .replace("\n", "").replace("\r", "");
        StringBuffer stringBuffer = new StringBuffer(replace2);
        if (stringBuffer.length() > 0 && !VoicePlayManager.PUNCTUATION_ONLY.matcher(replace2).find() && !VoicePlayManager.SPACES_ONLY.matcher(replace2).find()) {
            // strips trailing punctuation (character types 20..30) and format characters (16)
            for (int length = stringBuffer.length() - 1; length >= 0; length--) {
                int type = Character.getType(stringBuffer.charAt(length));
                if (!((type >= 20 && type <= 30) || type == 16)) {
                    break;
                }
                stringBuffer.deleteCharAt(length);
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        ArrayList arrayList = new ArrayList();
        for (char c : stringBuffer2.toCharArray()) {
            // leading whitespace and whitespace after a tab or space is dropped
            if (c == '\t' || c == ' ' || c == 12288) {
                if (arrayList.isEmpty() || ((Character) TextBuilder.fromEnd(arrayList, 1)).charValue() == '\t'
                        || ((Character) TextBuilder.fromEnd(arrayList, 1)).charValue() == ' ') {
                    continue;
                }
            }
            arrayList.add(Character.valueOf(c));
        }
        // The collapse loop leaves at most one trailing tab or space, and it is removed here; a
        // trailing ideographic space (12288) is kept.
        if (arrayList.size() > 0) {
            if (((Character) arrayList.get(arrayList.size() - 1)).charValue() == '\t' || ((Character) arrayList.get(arrayList.size() - 1)).charValue() == ' ') {
                if (((Character) arrayList.get(arrayList.size() - 1)).charValue() != 12288) {
                    arrayList.remove(arrayList.size() - 1);
                }
            }
        }
        StringBuffer stringBuffer3 = new StringBuffer();
        Iterator<Character> it = arrayList.iterator();
        while (it.hasNext()) {
            stringBuffer3.append(it.next().toString());
        }
        return stringBuffer3.toString();
    }

    public ChapterCacheStore() {
        if (this.entries == null) {
            this.entries = new HashMap<>();
        }
    }

    /**
     * Lazily creates the shared instance; the constructor already allocates the map.
     */
    public static ChapterCacheStore getInstance() {
        if (instance == null) {
            synchronized (ChapterCacheStore.class) {
                if (instance == null) {
                    instance = new ChapterCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the index of sentence in the sentence list of book bookId, or 0 when either key is
     * empty or the book was never parsed.
     */
    public int findOffset(String bookId, String sentence, String nextSentence) {
        NovelDownloadTask novelDownloadTask;
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(sentence)) {
            return 0;
        }
        HashMap<String, NovelDownloadTask> hashMap = this.entries;
        if (hashMap == null || (novelDownloadTask = hashMap.get(bookId)) == null) {
            return 0;
        }
        // Lookup uses String equality, so only text identical to a stored cleaned sentence
        // matches.
        int indexOf = novelDownloadTask.sentences.indexOf(sentence);
        if (indexOf < 0) {
            // falls back to the sentence before the second one
            int fallback = novelDownloadTask.sentences.indexOf(nextSentence);
            // If nextSentence is at index 0 or absent, the -1 from the failed sentence lookup is
            // returned unchanged.
            if (fallback > 0) {
                indexOf = fallback - 1;
            }
        }
        return indexOf;
    }
}
