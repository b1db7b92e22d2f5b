/*
 * Writes a UTF-8 TXT file into a temporary folder, parses it with NativeBookModel.parse and checks
 * the chapter directory. Each title line starts a chapter, and text ahead of the first title
 * becomes a chapter named after the book. Paragraph indexes map back to their chapters. A model
 * built on a missing file is not initialised, and asking it for the next part throws
 * IllegalStateException.
 */
package org.geometerplus.fbreader.bookmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.reader.model.BookDirectory;

/** A local TXT book is read into paragraphs and cut into chapters at its title lines. */
public class NativeBookModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call creates book.txt in the rule's folder, and TemporaryFolder.newFile fails if the
     * file already exists, so a test can call this only once.
     */
    private Book book(String text) throws Exception {
        File file = folder.newFile("book.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new Book(ZLFile.createFileByPath(file.getPath()), "小说");
    }

    @Test
    public void localBookIsCutIntoChaptersAtTitleLines() throws Exception {
        NativeBookModel model = NativeBookModel.parse(book("序言一段\n第一章 开始\n正文一\n正文二\n第2章 继续\n正文三"), true);

        assertTrue(model.mInit);
        BookDirectory directory = model.getTextModel().getBookDirectory();
        // The text before the first title is a chapter of its own, named after the book.
        assertEquals(3, directory.getChapterCount());
        assertEquals("小说", directory.getParagraph(0));
        assertEquals("第一章 开始", directory.getParagraph(1));
        assertEquals("第2章 继续", directory.getParagraph(2));
        // Paragraphs count from 0: 序言一段 0, 第一章 开始 1, 正文一 2, 正文二 3, 第2章 继续 4 and 正文三 5. So chapter
        // 1 starts at 1 and chapter 2 at 4, paragraph 3 lies in chapter 1 and paragraph 5 in
        // chapter 2.
        assertEquals(1, directory.getIndexAt(1));
        assertEquals(4, directory.getIndexAt(2));
        assertEquals(1, model.getTextModel().getCurrentChapterIndex(3));
        assertEquals(2, model.getTextModel().getCurrentChapterIndex(5));
    }

    @Test
    public void bookStartingWithATitleHasNoLeadChapter() throws Exception {
        NativeBookModel model = NativeBookModel.parse(book("第一章 开始\n正文"), true);

        BookDirectory directory = model.getTextModel().getBookDirectory();
        assertEquals(1, directory.getChapterCount());
        assertEquals("第一章 开始", directory.getParagraph(0));
    }

    @Test(expected = IllegalStateException.class)
    public void nextPartOfAnUnreadableBookFails() {
        NativeBookModel missing = new NativeBookModel(new Book(ZLFile.createFileByPath("/nonexistent/book.txt"), "x"), false);
        assertFalse(missing.mInit);
        NativeBookModel.parseNextPart(missing);
    }
}
