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

public class NativeBookModel {
    public boolean mInit;
    public int analyzeChapterThreshold;
    public ZLTextModel textModel;

    public NativeBookModel() {
    }

    /**
     * Reads the book's text: its own file when it has one, otherwise the processed chapter text
     * the loader cached under the book's token (in the temp files folder, "token.txt"). Each line
     * becomes a paragraph; mInit tells whether the text could be read.
     */
    public NativeBookModel(Book book, boolean analyzeChapters) {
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
            textModel = new ParagraphModel(text.split("\r?\n"));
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

    /** A text held in memory as paragraphs, each one run of text. */
    public static final class ParagraphModel implements ZLTextModel {
        public final String[] paragraphs;
        public final int[] textLengths;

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
            return 0;
        }

        @Override
        public BookDirectory getBookDirectory() {
            return null;
        }

        @Override
        public List<ParagraphElement> getElements(int paragraphIndex) {
            if (paragraphIndex < 0 || paragraphIndex >= paragraphs.length || paragraphs[paragraphIndex].isEmpty()) {
                return Collections.emptyList();
            }
            char[] data = paragraphs[paragraphIndex].toCharArray();
            List<ParagraphElement> elements = new ArrayList<>(1);
            elements.add(new TextElement(data, 0, data.length, 0, 0));
            return elements;
        }
    }
}
