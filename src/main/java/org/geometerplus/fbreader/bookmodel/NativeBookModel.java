// Stand-in for the reading engine's natively parsed book model (NativeBookModel): reads the book's plain text file and holds it as paragraphs.
package org.geometerplus.fbreader.bookmodel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.model.BookDirectory;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;
import app.reader.view.text.cursor.EmptyElement;

public class NativeBookModel {
    public boolean mInit;
    public int analyzeChapterThreshold;
    public ZLTextModel textModel;
    /** Set by the loader's cancel(): a parse in progress gives up. */
    public volatile boolean mCancel;
    public Book book;

    public NativeBookModel() {
    }

    /** Parses the whole book (the engine's book parser, BookParser). */
    public static NativeBookModel parse(Book book, boolean analyzeChapters) {
        return new NativeBookModel(book, analyzeChapters);
    }

    /**
     * Parses the part of the book after the one parsed before; this engine reads the whole text in
     * one part, so the result is complete (mInit) or the text can't be read (an exception, as the
     * loader expects of a failed parse).
     */
    public static NativeBookModel parseNextPart(NativeBookModel previous) {
        NativeBookModel next = new NativeBookModel(previous.book, true);
        next.analyzeChapterThreshold = previous.analyzeChapterThreshold;
        if (previous.mCancel || !next.mInit) {
            throw new IllegalStateException("book text can't be read");
        }
        return next;
    }

    public String getBookName() {
        return book == null ? "" : book.getDisplayName();
    }

    /**
     * Reads the book's text: its own file when it has one, otherwise the processed chapter text
     * the loader cached under the book's token (in the temp files folder, "token.txt"). Each line
     * becomes a paragraph; mInit tells whether the text could be read.
     */
    public NativeBookModel(Book book, boolean analyzeChapters) {
        this.book = book;
        String path = book == null ? null
                : book.File != null ? book.File.getPath()
                : Paths.TempFilesDirectoryOption().b() + File.separator + book.getNovelId() + ".txt";
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            ParagraphModel model = new ParagraphModel(text.split("\r?\n"));
            model.directory = buildDirectory(book, model.paragraphs);
            textModel = model;
            mInit = true;
        } catch (IOException e) {
            mInit = false;
        }
    }

    public ZLTextModel getTextModel() {
        return textModel;
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }

    /** A line that opens a chapter: "第十二章 ...", "第3回", "Chapter 4" and the like. */
    public static final java.util.regex.Pattern CHAPTER_TITLE = java.util.regex.Pattern.compile(
            "^\\s*(第[0-9零一二三四五六七八九十百千万两〇]{1,9}[章节回卷集部篇]|chapter\\s*[0-9]+)(\\s.*|\\S.*)?$",
            java.util.regex.Pattern.CASE_INSENSITIVE);

    /**
     * The book's chapters: every title line starts one; text before the first title (or a book
     * without titles) is one chapter named after the book. Titles are kept one after another in
     * text, chapterIndexes holds where each title starts in it, paragraphIndexes the paragraph
     * each chapter starts at (4-byte little-endian numbers).
     */
    public static BookDirectory buildDirectory(Book book, String[] paragraphs) {
        List<Integer> starts = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < paragraphs.length; i++) {
            String line = paragraphs[i].trim();
            if (line.length() <= 40 && CHAPTER_TITLE.matcher(line).matches()) {
                starts.add(i);
                titles.add(line);
            }
        }
        String bookName = book == null ? "" : book.getDisplayName();
        if (starts.isEmpty() || hasText(paragraphs, 0, starts.get(0))) {
            starts.add(0, 0);
            titles.add(0, bookName == null ? "" : bookName);
        }
        StringBuilder text = new StringBuilder();
        byte[] chapterIndexes = new byte[titles.size() * 4];
        byte[] paragraphIndexes = new byte[starts.size() * 4];
        for (int i = 0; i < titles.size(); i++) {
            putInt(chapterIndexes, i * 4, text.length());
            text.append(titles.get(i));
            putInt(paragraphIndexes, i * 4, starts.get(i));
        }
        char[] chars = text.toString().toCharArray();
        BookDirectory directory = new BookDirectory(book == null ? "" : book.getNovelId(), bookName,
                paragraphIndexes, chapterIndexes, chars, chars.length);
        directory.valid = true;
        return directory;
    }

    private static boolean hasText(String[] paragraphs, int from, int to) {
        for (int i = from; i < to; i++) {
            if (!paragraphs[i].trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 2] = (byte) (value >> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }

    /** A text held in memory as paragraphs, each one run of text. */
    public static final class ParagraphModel implements ZLTextModel {
        public final String[] paragraphs;
        public final int[] textLengths;
        /** The chapters, when the text was cut into them. */
        public BookDirectory directory;

        public ParagraphModel(String[] paragraphs) {
            this.paragraphs = paragraphs;
            this.textLengths = new int[paragraphs.length];
            int total = 0;
            for (int i = 0; i < paragraphs.length; i++) {
                total += paragraphs[i].length();
                textLengths[i] = total;
            }
        }

        @Override
        public int getParagraphsNumber() {
            return paragraphs.length;
        }

        @Override
        public int getTextLength(int index) {
            if (paragraphs.length == 0) {
                return 0;
            }
            return textLengths[Math.max(0, Math.min(index, paragraphs.length - 1))];
        }

        @Override
        public int getCurrentChapterIndex(int paragraphIndex) {
            if (directory == null) {
                return 0;
            }
            int chapter = 0;
            for (int i = 0; i < directory.getChapterCount(); i++) {
                if (directory.getIndexAt(i) <= paragraphIndex) {
                    chapter = i;
                }
            }
            return chapter;
        }

        @Override
        public BookDirectory getBookDirectory() {
            return directory;
        }

        /**
         * A paragraph opens with the engine's control mark (what speech skips), then its words, as the engine cuts
         * them: a run of letters or digits of an alphabetic script is a word, any other character (a Chinese
         * character, a mark, a space) one by itself. Pages and lines break between words.
         */
        @Override
        public List<ParagraphElement> getElements(int paragraphIndex) {
            if (paragraphIndex < 0 || paragraphIndex >= paragraphs.length || paragraphs[paragraphIndex].isEmpty()) {
                return Collections.emptyList();
            }
            char[] data = paragraphs[paragraphIndex].toCharArray();
            List<ParagraphElement> elements = new ArrayList<>();
            elements.add(new EmptyElement());
            for (int start = 0, end; start < data.length; start = end) {
                end = start + 1;
                while (isWordChar(data[start]) && end < data.length && isWordChar(data[end])) {
                    end++;
                }
                elements.add(new TextElement(data, start, end - start, elements.size(), start));
            }
            return elements;
        }

        private static boolean isWordChar(char c) {
            return Character.isLetterOrDigit(c) && !Character.isIdeographic(c);
        }
    }
}
