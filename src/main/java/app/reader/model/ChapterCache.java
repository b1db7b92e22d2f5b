/*
 * Keeps one book's chapter text models as slices over chapter indices, alongside a parallel list
 * of load-state ranges, and converts between reading positions, position keys, text offsets and
 * progress. addModel inserts a slice in chapterOffset order. For reading types other than
 * PLAIN_OFFLINE it also removes overlapping slices, marks uncovered chapters EMPTY through
 * setStyle and addRange, and frees the oldest loaded models. The lookups resolve a chapter to its
 * slice with the binary search findModelSlot, then to paragraphs through the model's
 * BookDirectory, where one model may hold many chapters. The slice list is saved and restored
 * either as a protocol buffers message or in an older length-prefixed character format. Many of
 * the methods synchronize on the instance.
 */
package app.reader.model;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.state.ReaderHost;
import app.reader.action.BookReaderBridge;
import app.reader.manager.BookDetail;
import app.reader.manager.ContentInfo;
import app.catalog.proto.ChapterData;
import app.data.model.TaskRegistry;
import app.reader.anim.ShiftPageViewController;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.util.text.builder.TextBuilder;
import reader.preload.PreloadTask;

import app.reader.page.ChapterContent;
import app.reader.text.ParagraphElement;
import app.reader.text.TextContent;
import app.reader.text.TextElement;
import app.reader.text.TextPage;

public class ChapterCache {
    /**
     * The last detail given to setCurrentModel; it is also stored in modelsByIndex under its
     * chapter index.
     */
    public BookDetail currentModel;
    public String bookId = null;
    public String language = null;
    public ChapterList bookDirectory = null;
    public ChapterList secondaryDirectory = null;
    /**
     * Details keyed by chapter index. The two-argument constructor leaves this null, so
     * setCurrentModel and getCachedModel both check for null. addModel drops the entry for a
     * chapter once a slice starting there is added.
     */
    public ConcurrentHashMap<Integer, BookDetail> modelsByIndex;

    public ReadType readType = null;

    public boolean ready;
    /**
     * Slices kept sorted by chapterOffset, because every binary search here depends on that order.
     * A slice covers the chapters chapterOffset up to, but not including, chapterOffset +
     * chapterLength. Its model may be null once it has been freed.
     */
    public LinkedList<ChapterSlice> models = new LinkedList<ChapterSlice>();
    /**
     * Load states kept sorted by start and not overlapping. Each range covers start up to start +
     * end, so its end field is used as a length.
     */
    public LinkedList<LoadResult> ranges = new LinkedList<LoadResult>();
    /**
     * Ranges of loaded slices in least-recently-added order, with the oldest first. addModel frees
     * models from the front once the list grows past twice the prefetch count.
     */
    public LinkedList<ChapterRange> recentChapters = new LinkedList<ChapterRange>();

    /**
     * The sum of the text lengths of the models added through addModel, minus those of overlapping
     * slices it removes. For PLAIN_OFFLINE, getProgress divides by this value.
     */
    public int totalLength = 0;
    public boolean dirty;

    public boolean cancelled;
    public boolean loading = false;
    /**
     * When set, resetIfNeeded empties models and ranges. copyFrom calls it, so slices are then
     * replaced rather than appended.
     */
    public boolean clearOnReset;
    /** A release was asked for while a book was being parsed; it runs when the parse ends. */
    public boolean releaseRequested;

    /**
     * Returns null for an empty id or a null type. Otherwise the path is the cache directory, then
     * bookId, an underscore and the readTypeCode, passed to TextBuilder.withSuffix with the two
     * literal suffixes.
     */
    public static String cacheFilePath(String bookId, ReadType type) {
        if (TextUtils.isEmpty(bookId) || type == null) {
            return null;
        }
        int y = readTypeCode(type);
        StringBuilder sb = new StringBuilder();
        sb.append(Paths.cacheDirectory());
        sb.append(File.separator);
        sb.append(bookId);
        sb.append("_");
        sb.append(y);
        return TextBuilder.withSuffix(sb, "_pb", ".mlinfo");
    }

    // Position keys have the form "paragraph:element:char".
    public static String joinKey(int first, int second, int third) {
        return first + ":" + second + ":" + third;
    }

    /**
     * Reads the first of the three colon-separated fields. For example "3:5:0" gives 3 and
     * "-1:-1:-1" gives -1. A key that is empty, has a field count other than three, or holds a
     * non-number yields 0.
     */
    public static int parseFirstField(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] parts = key.split(":");
            if (parts != null && parts.length == 3) {
                try {
                    return Integer.valueOf(parts[0]);
                } catch (NumberFormatException unused) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Same rules as parseFirstField, but reads the middle field. For example "3:5:0" gives 5.
     */
    public static int parseMiddleField(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] parts = key.split(":");
            if (parts != null && parts.length == 3) {
                try {
                    return Integer.valueOf(parts[1]);
                } catch (NumberFormatException unused) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Same rules as parseFirstField, but reads the last field. For example "3:5:0" gives 0.
     */
    public static int parseLastField(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] parts = key.split(":");
            if (parts != null && parts.length == 3) {
                try {
                    return Integer.valueOf(parts[2]);
                } catch (NumberFormatException unused) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The enum's ordinal for ordinals 0 through 4. A null type or any other ordinal gives 0. This
     * code forms part of the cache file name and of toString.
     */
    public static int readTypeCode(ReadType type) {
        if (type == null) {
            return 0;
        }
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        if (ordinal == 3) {
            return 3;
        }
        if (ordinal != 4) {
            return 0;
        }
        return 4;
    }

    /**
     * Used when reading the older file format. Codes 1 to 4 select a specific type, and 0 or any
     * unknown code falls through to ORGANIZED_ONLINE.
     */
    public static ReadType readTypeFromLegacyCode(int code) {
        if (code == 1) {
            return ReadType.PLAIN_OFFLINE;
        }
        if (code == 2) {
            return ReadType.ORGANIZED_OFFLINE;
        }
        if (code == 3) {
            return ReadType.ORGANIZED_MIXTURE;
        }
        if (code != 4) {
            return ReadType.ORGANIZED_ONLINE;
        }
        return ReadType.LOCAL_TXT;
    }

    /**
     * Code 0 and any unknown code both give ORGANIZED_ONLINE, so an unexpected value never
     * produces null.
     */
    public static ReadType readTypeFromCode(int code) {
        if (code == 0) {
            return ReadType.ORGANIZED_ONLINE;
        }
        if (code == 1) {
            return ReadType.PLAIN_OFFLINE;
        }
        if (code == 2) {
            return ReadType.ORGANIZED_OFFLINE;
        }
        if (code == 3) {
            return ReadType.ORGANIZED_MIXTURE;
        }
        if (code != 4) {
            return ReadType.ORGANIZED_ONLINE;
        }
        return ReadType.LOCAL_TXT;
    }

    public ChapterCache() {
        modelsByIndex = new ConcurrentHashMap<>();
    }

    /**
     * The fields are set explicitly here, but modelsByIndex stays null in this constructor, unlike
     * in the no-argument one.
     */
    public ChapterCache(String bookId, String language, ReadType readType) {
        this.bookId = bookId;
        this.language = language;
        this.bookDirectory = null;
        this.secondaryDirectory = null;
        models = new LinkedList<ChapterSlice>();
        ranges = new LinkedList<LoadResult>();
        this.readType = readType;
        this.totalLength = 0;
        loading = false;
        cancelled = false;
    }

    // Binary search for the slice containing offset (end inclusive); -1 if none.
    public int findModelIndex(int offset) {
        boolean hasExactMatch = false;
        int low = -1;
        int probe = models.size() / 2;
        int high = models.size();

        while (low < probe && probe < high) {
            int chapterStart = models.get(probe).chapterOffset;
            int chapterEnd = chapterStart + models.get(probe).chapterLength;
            // The end is inclusive here, unlike findModelSlot, so an offset equal to chapterOffset
            // + chapterLength still counts as inside the probed slice.
            if (offset < chapterStart || offset > chapterEnd) {
                if (offset > chapterEnd) {
                    // Halves the gap toward the upper bound. When the gap is 1 the step becomes 0,
                    // so nothing is left to probe and the search fails.
                    int nextHigh = (high - probe) / 2;
                    if (nextHigh != 0) {
                        low = probe;
                        probe = probe + nextHigh;
                    } else {
                        hasExactMatch = false;
                        break;
                    }
                } else {
                    int nextLow = (probe - low) / 2;
                    if (nextLow != 0) {
                        high = probe;
                        probe = probe - nextLow;
                    } else {
                        hasExactMatch = false;
                        break;
                    }
                }
            } else {
                hasExactMatch = true;
                break;
            }
        }

        return hasExactMatch ? probe : -1;
    }

    // Binary search; returns the slice containing offset or the last probed slot.
    public final int findModelSlot(int offset) {
        int low = -1;
        int probe = models.size() / 2;
        int high = models.size();

        while (low < probe && probe < high) {
            int chapterStart = models.get(probe).chapterOffset;
            int chapterEnd = chapterStart + models.get(probe).chapterLength;
            // The end is exclusive: offset 4 belongs to a slice starting at 4, not to the slice
            // [2,4) before it.
            if (offset >= chapterStart && offset < chapterEnd) {
                break;
            }
            if (offset >= chapterEnd) {
                int step = (high - probe) / 2;
                if (step == 0) {
                    return probe;
                }
                low = probe;
                probe = probe + step;
            } else {
                int step = (probe - low) / 2;
                if (step == 0) {
                    return probe;
                }
                high = probe;
                probe = probe - step;
            }
        }

        return probe;
    }

    /**
     * Finds a slice that starts exactly at chapterIndex and spans exactly totalChapters chapters;
     * any other match, including a partial overlap, returns -1.
     */
    public final int indexOfModel(int chapterIndex, int totalChapters) {
        if (chapterIndex >= 0 && totalChapters >= 1 && models.size() != 0) {
            int probe = findModelSlot(chapterIndex);
            if (probe >= 0 && probe < models.size() && models.get(probe).chapterOffset == chapterIndex && models.get(probe).chapterLength == totalChapters) {
                return probe;
            }
        }
        return -1;
    }

    /**
     * Reads the cache file named by cacheFilePath, turns the message into a ChapterCache through
     * TaskRegistry.parseCatalog, and merges it with copyFrom. A missing path or file returns false
     * without touching this instance.
     */
    public synchronized boolean loadBinary(String bookId, ReadType requestType) {
        FileInputStream fileInputStream;
        String imlPath;
        imlPath = ChapterCache.cacheFilePath(bookId,requestType);
        if (TextUtils.isEmpty(imlPath)) {
            return false;
        }

        File file = new File(imlPath);
        if (!file.exists()) {
            return false;
        }

        fileInputStream = null;
        boolean success;
        try {
            fileInputStream = new FileInputStream(file);

            // Uses the protocol buffers generated parser, which reads the whole stream as one
            // message.
            ChapterData decoded = ChapterData.PARSER.parseFrom(fileInputStream);
            ChapterCache loadedCache = TaskRegistry.parseCatalog(decoded);
            success = copyFrom(loadedCache);

        } catch (IOException e) {
                success = false;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return success;
    }

    /**
     * Rejects a null source or one without a bookId or readType. The result is true even when the
     * source holds no slices.
     */
    public final boolean copyFrom(ChapterCache cache) {
        if (cache == null) {
            return false;
        } else if (TextUtils.isEmpty(cache.bookId)) {
            return false;
        } else if (cache.readType == null) {
            return false;
        } else {
            this.bookId = cache.bookId;
            this.language = cache.language;
            this.readType = cache.readType;

            // Existing slices survive unless clearOnReset is set. In that case the copied slices
            // are appended after them without re-sorting, which the binary searches assume was
            // done.
            resetIfNeeded();

            int idx = 0;

            // getModelByIndex returns null only for an index out of range, so this loop skips
            // nothing for valid indices.
            for (; idx < cache.models.size(); idx++) {
                ChapterSlice slice = cache.getModelByIndex(idx);
                if (slice != null) {
                    models.add(slice);
                }
            }

            return true;
        }
    }

    /**
     * Needs an exact slice match from indexOfModel. It returns 0 when there is no such slice or
     * its model has been freed.
     */
    public synchronized int getParagraphCount(int chapterIndex, int totalChapters) {
        int paragraphCount = 0;

        int idx = indexOfModel(chapterIndex, totalChapters);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                ZLTextModel model = slice.model;
                if (model != null) {
                    paragraphCount = model.getParagraphsNumber();
                }
            }

        }

        return paragraphCount;
    }

    /**
     * Same exact-match lookup as getParagraphCount, returning the slice's modelSite or null.
     */
    public synchronized String getModelSite(int chapterIndex, int totalChapters) {
        String modelSite = null;

        int idx = indexOfModel(chapterIndex, totalChapters);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                modelSite = slice.modelSite;
            }

        }

        return modelSite;
    }

    /**
     * Null when there is no exact slice match or when the slice's model has been freed by eviction
     * or clearCaches.
     */
    public synchronized ZLTextModel getModel(int chapterIndex, int totalChapters) {
        ZLTextModel model = null;

        int idx = indexOfModel(chapterIndex, totalChapters);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                model = slice.model;
            }

        }

        return model;
    }

    /**
     * Resolves the key with getPosition and wraps it with the same chapter id and key. The content
     * is null when the chapter has no loaded slice.
     */
    public final ChapterTask getPositionBookmark(int chapterId, String bookmarkToken) {
        ChapterContent chapterContent = getPosition(chapterId, bookmarkToken);

        return bookDirectory != null
                && chapterId < bookDirectory.chapters.size()
                ? new ChapterTask(chapterContent, chapterId, bookmarkToken)
                : new ChapterTask(chapterContent, chapterId, bookmarkToken);
    }

    /**
     * For types other than PLAIN_OFFLINE the first argument comes back unchanged. For
     * PLAIN_OFFLINE it looks for a slice that starts at the first argument and spans the second.
     * It then adds the chapter index that the model reports for the third argument.
     */
    public synchronized int toGlobalChapter(int localChapter, int offset, int length) {
        int chapterId;

        chapterId = localChapter;
        if (readType == ReadType.PLAIN_OFFLINE) {
                int idx = indexOfModel(localChapter, offset);
                if ((models != null) && (idx >= 0) && (idx < models.size())) {
                    ZLTextModel model = models.get(idx).model;
                    if (model != null) {
                        int currentGlobal = model.getCurrentChapterIndex(length);
                        chapterId += currentGlobal;
                    }
                }
            }

        return chapterId;
    }


    /**
     * Builds a position inside a PlainTextModel from its element, position and text-offset triple.
     * It then expresses that position as a global chapter index plus a key relative to the
     * chapter's first paragraph.
     */
    public final ChapterTask getPositionByPath(int chapterIndex, int elementId, int position, int textOffset) {
        ChapterTask chapterTask = null;

        // 查找对应的 ModelSlice
        int idx = findModelSlot(chapterIndex);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                int offset = slice.chapterOffset;
                int length = slice.chapterLength;

                // 判断章节索引是否在offset范围内
                if ((chapterIndex >= offset) && (chapterIndex < offset + length)) {
                    ZLTextModel model = slice.model;
                    if (model != null && model instanceof PlainTextModel) {
                        // createPosition's result is cast to ChapterContent. The page below is
                        // stamped with the slice bounds so later lookups know which chapters it
                        // belongs to.
                        ChapterContent chapterContent = (ChapterContent) ((PlainTextModel) model).createPosition(elementId, position, textOffset);


                        if (chapterContent.page != null) {
                            chapterContent.page.chapterOffset = slice.chapterOffset;
                            chapterContent.page.chapterLength = slice.chapterLength;
                        }

                        // Called with the slice offset, the slice length and elementId, in that
                        // order, matching toGlobalChapter's parameters.
                        int globalChapterIndex = toGlobalChapter(offset, length, elementId);

                        // 获取章节的起始段落索引
                        int chapterStartParagraph = 0;
                        // Chapter 0 always starts at paragraph 0, so the directory is only
                        // consulted for later chapters that it actually lists.
                        BookDirectory bookDirectory = model.getBookDirectory();
                        if (bookDirectory != null) {
                            if (globalChapterIndex > 0) {
                                if (bookDirectory.getChapterCount() > 0 && globalChapterIndex < bookDirectory.getChapterCount()) {
                                    chapterStartParagraph = bookDirectory.getIndexAt(globalChapterIndex);
                                }
                            }
                        }

                        // Example: position at paragraph 40 in a chapter starting at paragraph 35
                        // gives key1 5. A result below zero is clamped to 0.
                        int key1 = chapterContent.getOffset() - chapterStartParagraph;
                        if (key1 < 0) {
                            key1 = 0;
                        }

                        int key2 = chapterContent.elementIndex;
                        int key3 = chapterContent.charIndex;
                        String position_key = joinKey(key1, key2, key3);

                        chapterTask = new ChapterTask(chapterContent, globalChapterIndex, position_key);
                    }
                }
            }
        }

        // When no loaded PlainTextModel covers the chapter, it falls back to the chapter start
        // "0:0:0". It keeps the chapter index only if the book directory lists it, and otherwise
        // uses chapter 0.
        if (chapterTask == null) {
            if (bookDirectory != null && (chapterIndex < bookDirectory.chapters.size()) && (chapterIndex >= 0)) {
                chapterTask = new ChapterTask(null, chapterIndex, joinKey(0, 0, 0));
            }
            else {
                chapterTask = new ChapterTask(null, 0, joinKey(0, 0, 0));
            }
        }

        return chapterTask;
    }

    /**
     * Turns an absolute text offset inside a slice's PlainTextModel into a position, a global
     * chapter and a chapter-relative key. It falls back like getPositionByPath when the chapter
     * isn't loaded or the model has no paragraphs.
     */
    public final ChapterTask getPositionByOffset(int chapterIndex, long textOffset) {
        int idx = findModelSlot(chapterIndex);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                int offset = slice.chapterOffset;
                int length = slice.chapterLength;
                if ((chapterIndex >= offset) && (chapterIndex < offset + length)) {
                    ZLTextModel model = slice.model;
                    if (model != null && model instanceof PlainTextModel) {
                        PlainTextModel plainModel = (PlainTextModel) model;
                        TextContent content;
                        if (plainModel.paragraphsNumber <= 0) {
                            content = null;
                        } else if (textOffset <= 0L) {
                            content = (TextContent) plainModel.createPosition(0, 0, 0);
                        } else {
                            ChapterContent found = new ChapterContent();
                            content = found;
                            // findParagraphIndex finds the paragraph holding the offset.
                            // Subtracting the text length up to the previous paragraph leaves the
                            // offset within that paragraph.
                            int paragraphIndex = plainModel.findParagraphIndex(plainModel.textSizes, plainModel.paragraphsNumber, textOffset, true);
                            long remaining = textOffset - (paragraphIndex > 0 ? plainModel.getTextLength(paragraphIndex - 1) : 0);
                            TextPage textPage = TextPage.create(plainModel, paragraphIndex);
                            found.page = textPage;
                            found.elementIndex = 0;
                            found.charIndex = 0;
                            int elementCount = textPage.elements.size();
                            int elementIndex = 0;
                            int passedLength = 0;
                            // Skip elements until their text covers the remaining offset
                            for (; elementIndex < elementCount && remaining > passedLength; elementIndex++) {
                                ParagraphElement element = textPage.getElement(elementIndex);
                                if (element != null && element instanceof TextElement) {
                                    passedLength += ((TextElement) element).length;
                                }
                            }
                            found.setPosition(elementIndex, 0);
                        }

                        ChapterContent chapterContent = (ChapterContent) content;
                        if (chapterContent != null) {
                            TextPage page = chapterContent.page;
                            if (page != null) {
                                page.chapterOffset = slice.chapterOffset;
                                page.chapterLength = slice.chapterLength;
                            }

                            // Unlike getPositionByPath, the third argument here is the paragraph
                            // offset of the position found.
                            int globalChapterIndex = toGlobalChapter(offset, length, chapterContent.getOffset());
                            BookDirectory directory = model.getBookDirectory();
                            // The start paragraph is taken from the model's directory, and is only
                            // used when the global chapter is a later one that the directory
                            // lists.
                            int chapterStartParagraph = directory != null && globalChapterIndex > 0
                                    && directory.getChapterCount() > 0
                                    && globalChapterIndex < directory.getChapterCount()
                                    ? directory.getIndexAt(globalChapterIndex) : 0;

                            int key1 = chapterContent.getOffset() - chapterStartParagraph;
                            if (key1 < 0) {
                                key1 = 0;
                            }
                            int key2 = chapterContent.elementIndex;
                            int key3 = chapterContent.charIndex;
                            return new ChapterTask(chapterContent, globalChapterIndex, joinKey(key1, key2, key3));
                        }
                    }
                }
            }
        }

        // Fallback when nothing loaded matches: chapter start of chapterIndex if the book
        // directory lists it, else chapter 0.
        if (bookDirectory != null && chapterIndex >= 0 && chapterIndex < bookDirectory.chapters.size()) {
            return new ChapterTask(null, chapterIndex, joinKey(0, 0, 0));
        }
        return new ChapterTask(null, 0, joinKey(0, 0, 0));
    }

    /**
     * Picks the saved reading position in order of preference. First comes a chapter index with a
     * key. Then comes one of three older position forms, chosen by getOldReadPositionType. Last is
     * the start of chapter 0. Returns null only for a null book or models list.
     */
    public synchronized ChapterTask getReadPosition(Book book) {
        if (book == null || models == null) {
            return null;
        }

        int chapterIndex = book.getChapterIndex();
        String chapterOffset = book.getChapterOffset();
        // A stored chapter index with a non-empty key wins over any older position form.
        if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
            return getPositionBookmark(chapterIndex, chapterOffset);
        }

        int oldReadPositionType = book.getOldReadPositionType();
        String oldReadPosition = book.getOldReadPosition();
        // Type 0 keeps only a text offset, which is read from the historyPosition of the model
        // covering chapter 0.
        if (oldReadPositionType == 0) {
            int idx = findModelSlot(0);
            if ((idx >= 0) && (idx < models.size())) {
                ChapterSlice slice = models.get(idx);
                if (slice != null) {
                    ZLTextModel model = slice.model;
                    if (model != null && model instanceof PlainTextModel) {
                        return getPositionByOffset(0, ((PlainTextModel) model).historyPosition);
                    }
                }
            }
        } else if (oldReadPositionType == 1) {
            // "elementId_position_textOffset"
            if (!TextUtils.isEmpty(oldReadPosition)) {
                String[] parts = oldReadPosition.split("_");
                if (parts != null && parts.length == 3) {
                    try {
                        return getPositionByPath(0, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    } catch (NumberFormatException unused) {
                    }
                }
            }
        } else if (oldReadPositionType == 2) {
            // "chapterIndex_textOffset"
            if (!TextUtils.isEmpty(oldReadPosition)) {
                String[] parts = oldReadPosition.split("_");
                if (parts != null && parts.length == 2) {
                    try {
                        int oldChapter = Integer.valueOf(parts[0]);
                        // The chapter field is parsed strictly, so a non-number falls through to
                        // the default. The offset is parsed with
                        // BookInfoHelper.parseLongOrDefault. A negative chapter also falls
                        // through.
                        long oldOffset = BookInfoHelper.parseLongOrDefault(parts[1]);
                        if (oldChapter >= 0) {
                            return getPositionByOffset(oldChapter, oldOffset);
                        }
                    } catch (NumberFormatException unused) {
                    }
                }
            }
        }

        // The default is the start of chapter 0, resolved like any bookmark.
        return getPositionBookmark(0, joinKey(0, 0, 0));
    }


    /**
     * Reads from bookDirectory rather than the slice models, so it works for chapters whose text
     * isn't loaded. Null when there's no directory or no such chapter.
     */
    public ContentInfo getChapterModel(int chapterIndex) {
        if (bookDirectory != null) {
            ChapterInfo chapter = bookDirectory.getChapter(chapterIndex);
            if (chapter != null) {
                return chapter.contentInfo;
            }
        }

        return null;
    }

    /**
     * Returns "" rather than null when the directory or the chapter is missing.
     */
    public synchronized String getChapterName(int chapterIndex) {
        if (bookDirectory != null) {
            ChapterInfo chapter = bookDirectory.getChapter(chapterIndex);
            if (chapter != null) {
                return chapter.chapterName;
            }
        }

        return "";
    }

    /**
     * Null when the map has not been created or has nothing for that index.
     */
    public BookDetail getCachedModel(int index) {
        return modelsByIndex != null ? modelsByIndex.get(index) : null;
    }
    /**
     * The chapter's text length, taken as the difference of the model's cumulative lengths at the
     * chapter's end and start paragraphs. Every lookup failure returns 0.
     */
    public synchronized int getLengthAt(int chapterIndex) {
        int totalLength = 0;
        int idx = findModelSlot(chapterIndex);
        if ((idx < 0) || (idx >= models.size())) {
            return totalLength = 0;
        }

        // 获取 ModelSlice
        ChapterSlice slice = models.get(idx);
        if (slice == null) {
            return totalLength = 0;
        }

        int sliceOffset = slice.chapterOffset;
        int sliceLength = slice.chapterLength;

        // 检查范围
        if ((chapterIndex < sliceOffset) || (chapterIndex >= sliceOffset + sliceLength)) {
            return totalLength = 0;
        }

        ZLTextModel model = slice.model;
        if (model == null) {
            return totalLength = 0;
        }

        // 转换章节索引
        int localChapterIndex = chapterIndex - sliceOffset;

        // 获取段落范围
        int currentParagraph = 0;
        int nextParagraph = model.getParagraphsNumber();

        BookDirectory directory = model.getBookDirectory();
        // Only PLAIN_OFFLINE models hold several chapters. For any other type the whole model is
        // one chapter, from paragraph 0 to the paragraph count.
        if (readType == ReadType.PLAIN_OFFLINE && localChapterIndex >= 0
                && directory != null
                && directory.getChapterCount() > 0) {

            // 计算当前段落和下一个段落的索引
            if (localChapterIndex > 0) {
                currentParagraph = directory.getIndexAt(localChapterIndex);
            }

            if (localChapterIndex < directory.getChapterCount() - 1) {
                nextParagraph = directory.getIndexAt(localChapterIndex + 1);
            }
        }

        // 计算段落总长度
        totalLength = model.getTextLength(nextParagraph) - model.getTextLength(currentParagraph);
        return totalLength;
    }
    /**
     * Resolves a "paragraph:element:char" key in a chapter into a position. A negative paragraph
     * field means the end of the chapter's last paragraph, and the middle field selects the
     * element. Returns null if the chapter has no loaded slice or the paragraph lies outside the
     * model.
     */
    public synchronized ChapterContent getPosition(int chapterIndex, String paragraphKey) {
        int paragraphIdx = parseFirstField(paragraphKey);
        // The middle field is taken as an element index and passed to setPosition below. The key's
        // third field is ignored.
        int charIdx = parseMiddleField(paragraphKey);

        ChapterContent result = null;

        // 查找 ModelSlice 的索引
        int modelIndex = findModelSlot(chapterIndex);
        if ((modelIndex < 0) || (modelIndex >= models.size())) {
            return null;
        }

        // 获取 ModelSlice
        ChapterSlice slice = models.get(modelIndex);
        if (slice == null) {
            return null;
        }

        int sliceOffset = slice.chapterOffset;
        int sliceLength = slice.chapterLength;

        // 检查范围
        if ((chapterIndex < sliceOffset) || (chapterIndex >= sliceOffset + sliceLength)) {
            return null;
        }

        ZLTextModel model = slice.model;
        if (model == null) {
            return null;
        }

        // 转换章节索引
        int localChapterIndex = chapterIndex - sliceOffset;

        int startParagraph = 0;
        int endParagraph = model.getParagraphsNumber() - 1;

        BookDirectory bookDirectory = model.getBookDirectory();
        // For PLAIN_OFFLINE the chapter's paragraphs come from the directory. Example: starts 0,
        // 12, 30 and local chapter 1 give startParagraph 12 and endParagraph 29, the paragraph
        // before the next start.
        if (readType == ReadType.PLAIN_OFFLINE && localChapterIndex >= 0 && bookDirectory != null && bookDirectory.getChapterCount() > 0) {
            if (localChapterIndex > 0) {
                startParagraph = bookDirectory.getIndexAt(localChapterIndex);
            }

            if (localChapterIndex < bookDirectory.getChapterCount() - 1) {
                endParagraph = bookDirectory.getIndexAt(localChapterIndex + 1) - 1;
            }
        }

        // 根据章节内段落索引和段落内元素索引获取位置；负的段落索引表示章节末尾
        if ((paragraphIdx < 0) && (endParagraph >= 0) && (endParagraph < model.getParagraphsNumber())) {
            // Positioning at the element count puts the cursor after the paragraph's last element,
            // which is the end of the chapter.
            TextPage textPage = TextPage.create(model, endParagraph);
            textPage.chapterOffset = sliceOffset;
            textPage.chapterLength = slice.chapterLength;
            int paragraphElementSize = textPage.elements.size();
            result = new ChapterContent();
            result.page = textPage;
            result.elementIndex = 0;
            result.charIndex = 0;
            result.setPosition(paragraphElementSize, 0);
        } else if (paragraphIdx >= 0) {
            // The key's paragraph is relative to the chapter, so it is shifted by the chapter's
            // first paragraph, for example 12 + 3 gives 15.
            int paragraphIndex = startParagraph + paragraphIdx;
            if (paragraphIndex < model.getParagraphsNumber()) {
                TextPage textPage = TextPage.create(model, paragraphIndex);
                textPage.chapterOffset = sliceOffset;
                textPage.chapterLength = slice.chapterLength;
                int paragraphElementSize = textPage.elements.size();
                // The element index is clamped into 0 to the element count, so a stale key still
                // gives a position.
                if (charIdx > paragraphElementSize) {
                    charIdx = paragraphElementSize;
                } else if (charIdx < 0) {
                    charIdx = 0;
                }
                result = new ChapterContent();
                result.page = textPage;
                result.elementIndex = 0;
                result.charIndex = 0;
                result.setPosition(charIdx, 0);
            }
        }

        return result;
    }

    /**
     * Turns a text offset within a chapter into a key whose third field is always 0. Out-of-range
     * offsets give "-1:-1:-1". Without a loaded slice, a positive offset gives "0:0:0" and zero or
     * a negative offset gives "-1:-1:-1".
     */
    public synchronized String getKeyAtTextOffset(int chapterIndex, int textOffset) {
        int idx = findModelSlot(chapterIndex);
        if ((idx >= 0) && (idx < models.size())) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                int sliceOffset = slice.chapterOffset;
                int sliceLength = slice.chapterLength;
                if ((chapterIndex >= sliceOffset) && (chapterIndex < sliceOffset + sliceLength)) {
                    ZLTextModel model = slice.model;
                    if (model != null) {
                        int localChapterIndex = chapterIndex - sliceOffset;
                        BookDirectory directory = model.getBookDirectory();
                        int startParagraph;
                        int endParagraph;
                        if (readType == ReadType.PLAIN_OFFLINE && localChapterIndex >= 0 && directory != null && directory.getChapterCount() > 0) {
                            startParagraph = localChapterIndex > 0 ? directory.getIndexAt(localChapterIndex) : 0;
                            endParagraph = localChapterIndex < directory.getChapterCount() - 1
                                    ? directory.getIndexAt(localChapterIndex + 1)
                                    : model.getParagraphsNumber();
                        } else {
                            startParagraph = 0;
                            endParagraph = model.getParagraphsNumber();
                        }

                        if (textOffset < 0) {
                            return joinKey(-1, -1, -1);
                        }
                        int endLength = model.getTextLength(endParagraph);
                        int startLength = model.getTextLength(startParagraph);
                        // The chapter's length is the cumulative length at endParagraph minus that
                        // at startParagraph, so any offset at or past it is out of range.
                        if (textOffset >= endLength - startLength) {
                            return joinKey(-1, -1, -1);
                        }

                        // Find the paragraph that contains the offset
                        int next = startParagraph + 1;
                        while (next <= endParagraph && textOffset >= model.getTextLength(next) - startLength) {
                            next++;
                        }
                        int paragraphIndex = next - 1;
                        // Continuing the example, 60 minus 50 leaves offset 10 inside a paragraph
                        // 70 characters long.
                        int offsetInParagraph = textOffset + startLength - model.getTextLength(paragraphIndex);
                        int paragraphLength = model.getTextLength(paragraphIndex + 1) - model.getTextLength(paragraphIndex);
                        int localParagraph = paragraphIndex - startParagraph;
                        TextPage textPage = TextPage.create(model, paragraphIndex);
                        int elementCount = textPage.elements.size();
                        int elementIndex;
                        // An offset past the paragraph points at its last element; an offset equal
                        // to the length, a negative one, or an empty paragraph gives element 0.
                        if (offsetInParagraph > paragraphLength && elementCount > 0) {
                            elementIndex = elementCount - 1;
                        } else if (offsetInParagraph < paragraphLength && offsetInParagraph >= 0 && elementCount > 0) {
                            // The element count is scaled by the offset before dividing, so the
                            // position within the paragraph picks a proportional element.
                            int fraction = (int) ((long) elementCount * offsetInParagraph / paragraphLength);
                            elementIndex = fraction;
                            if (elementIndex > elementCount) {
                                elementIndex = elementCount - 1;
                            }
                        } else {
                            elementIndex = 0;
                        }
                        return joinKey(localParagraph, elementIndex, 0);
                    }
                }
            }
        }

        if (textOffset > 0) {
            return joinKey(0, 0, 0);
        }
        return joinKey(-1, -1, -1);
    }

    /**
     * Builds a key from a position: its paragraph made relative to the chapter's first paragraph,
     * its element index, and 0 for the character. A null or empty position, or one in a chapter
     * with no loaded slice, gives "0:0:0".
     */
    public synchronized String getKeyForPosition(int chapterIndex, ChapterContent position) {
        if (position != null && !position.isEmpty()) {
            int idx = findModelSlot(chapterIndex);
            if ((idx >= 0) && (idx < models.size())) {
                ChapterSlice slice = models.get(idx);
                if (slice != null) {
                    int sliceOffset = slice.chapterOffset;
                    int sliceLength = slice.chapterLength;
                    if ((chapterIndex >= sliceOffset) && (chapterIndex < sliceOffset + sliceLength)) {
                        ZLTextModel model = slice.model;
                        if (model != null) {
                            int localChapterIndex = chapterIndex - sliceOffset;
                            BookDirectory directory = model.getBookDirectory();
                            // The start paragraph is nonzero only for a PLAIN_OFFLINE model and a
                            // later chapter that the directory lists, mirroring getProgress.
                            int startParagraph = readType == ReadType.PLAIN_OFFLINE && localChapterIndex > 0
                                    && directory != null && directory.getChapterCount() > 0
                                    && localChapterIndex < directory.getChapterCount()
                                    ? directory.getIndexAt(localChapterIndex) : 0;
                            return joinKey(position.getOffset() - startParagraph, position.elementIndex, 0);
                        }
                    }
                }
            }
            return joinKey(0, 0, 0);
        }
        return joinKey(0, 0, 0);
    }

    /**
     * The detail must not be null because its chapterIndex is read. A later detail for the same
     * index replaces the earlier one.
     */
    public void setCurrentModel(BookDetail detail) {
        this.currentModel = detail;

        if (modelsByIndex == null) {
            modelsByIndex = new ConcurrentHashMap<>();
        }

        modelsByIndex.put(detail.chapterIndex, detail);
    }
    /**
     * Returns reading progress as a fraction, computed in one of two ways depending on the reading
     * type. PLAIN_OFFLINE compares a text position with totalLength. Other types give each chapter
     * an equal share and add the fraction read within the current chapter.
     */
    public synchronized float getProgress(int chapterIndex, String paragraphKey) {
        int total;
        int currentPosition = 0;

        int nIndex = parseFirstField(paragraphKey);
        int plainTextOffset = parseMiddleField(paragraphKey);

        // The position is the text before the key within its slice, plus the full length of every
        // slice before it.
        if (readType == ReadType.PLAIN_OFFLINE) {
            total = totalLength;
            int accumulatedLength = 0;
            int idx = findModelSlot(chapterIndex);
            if ((idx >= 0) && (idx < models.size())) {
                ChapterSlice slice = models.get(idx);
                if (slice != null) {
                    int offset = slice.chapterOffset;
                    int chapterLength = slice.chapterLength;
                    ZLTextModel model = slice.model;
                    if ((chapterIndex >= offset) && (chapterIndex < offset + chapterLength) && (model != null)) {
                        int localChapterIndex = chapterIndex - offset;
                        BookDirectory directory = model.getBookDirectory();
                        int currentParagraph = localChapterIndex > 0 && directory != null
                                && directory.getChapterCount() > 0
                                && localChapterIndex < directory.getChapterCount()
                                ? directory.getIndexAt(localChapterIndex) : 0;
                        // The key's paragraph is relative to the chapter, so the chapter's first
                        // paragraph from the directory is added.
                        int paragraphIndex = nIndex + currentParagraph;
                        if ((nIndex >= 0) && (paragraphIndex < model.getParagraphsNumber())) {
                            int a = model.getTextLength(paragraphIndex);
                            int paragraphLength = model.getTextLength(paragraphIndex + 1) - a;
                            TextPage textPage = TextPage.create(model, paragraphIndex);
                            int paragraphElementLength = textPage.elements.size();
                            float paragraphRatio = 1f;
                            if (paragraphElementLength > 0) {
                                if (plainTextOffset < paragraphElementLength) {
                                    paragraphRatio = plainTextOffset >= 0
                                            ? (float) plainTextOffset / paragraphElementLength
                                            : 0f;
                                }
                            } else {
                                paragraphRatio = 0f;
                            }
                            // Example: the paragraph starts at cumulative length 1000 and is 200
                            // long, and the key is at element 5 of 10. That gives 0.5 × 200 + 1000
                            // = 1100. With no elements the ratio is 0; an element at or past the
                            // count counts as the whole paragraph.
                            accumulatedLength = (int) (paragraphRatio * paragraphLength + a);
                        } else {
                            // A negative or out-of-range paragraph counts as the whole slice
                            // having been read.
                            accumulatedLength = model.getTextLength(model.getParagraphsNumber());
                        }
                    }
                }
            }
            // Adds the full length of every earlier slice to the position. Freed slices add
            // nothing.
            if (idx > models.size()) {
                idx = models.size();
            }
            // Add the full length of all preceding slices
            for (int i = 0; i < idx; i++) {
                ZLTextModel model = models.get(i).model;
                if (model != null) {
                    accumulatedLength += model.getTextLength(model.getParagraphsNumber());
                }
            }
            currentPosition = accumulatedLength;
        } else {
            // Progress is scaled against Integer.MAX_VALUE, with each chapter getting an equal
            // share of it.
            total = Integer.MAX_VALUE;
            float ratio = -1f;
            int chapterPosition = 0;

            if ((bookDirectory != null) && (bookDirectory.chapters.size() > 0)) {
                // The share per chapter. Example: 10 chapters, chapter 3, half read gives (3 +
                // 0.5) × share, which divided by the total is about 0.35.
                ratio = (float) Integer.MAX_VALUE / bookDirectory.chapters.size();
                int idx = findModelSlot(chapterIndex);
                if ((idx >= 0) && (idx < models.size())) {
                    ChapterSlice slice = models.get(idx);
                    if (slice != null) {
                        int offset = slice.chapterOffset;
                        int chapterLength = slice.chapterLength;
                        if ((chapterIndex >= offset) && (chapterIndex < offset + chapterLength)) {
                            ZLTextModel model = slice.model;
                            if (model != null) {
                                // Here the key's paragraph is used directly as a paragraph of the
                                // slice's model, and chapterPosition is its cumulative text
                                // position.
                                if ((nIndex >= 0) && (nIndex < model.getParagraphsNumber())) {
                                    int a = model.getTextLength(nIndex);
                                    int b = model.getTextLength(nIndex + 1);
                                    int paragraphLength = b - a;
                                    TextPage textPage = TextPage.create(model, nIndex);
                                    int paragraphElementLength = textPage.elements.size();
                                    float paragraphRatio = 0f;
                                    if (paragraphElementLength > 0) {
                                        if (plainTextOffset >= paragraphElementLength) {
                                            paragraphRatio = 1f;
                                        } else if (plainTextOffset >= 0) {
                                            paragraphRatio = (float) plainTextOffset / paragraphElementLength;
                                        }
                                    }
                                    chapterPosition = (int) (a + paragraphLength * paragraphRatio);
                                } else {
                                    chapterPosition = model.getTextLength(model.getParagraphsNumber());
                                }
                            }
                        }
                    }
                }
            }

            // Without a book directory the ratio stays -1 and the progress is 0.
            if (!(ratio < 0f)) {
                float textProgress;
                if (nIndex < 0) {
                    // A negative paragraph field means the chapter has been finished, so it counts
                    // as the start of the next one.
                    textProgress = chapterIndex + 1;
                } else {
                    float chapterRatio = 1f;
                    int lengthInChapter = getLengthAt(chapterIndex);
                    // When the position is past the chapter length the ratio keeps its value of 1.
                    // When the chapter length is 0 the ratio is 0.
                    if (lengthInChapter <= 0 || chapterPosition <= lengthInChapter) {
                        chapterRatio = lengthInChapter > 0 ? (float) chapterPosition / lengthInChapter : 0f;
                    }
                    textProgress = chapterIndex + chapterRatio;
                }
                currentPosition = (int) (textProgress * ratio);
            }
        }
        // Guards against dividing by a zero totalLength when PLAIN_OFFLINE has no loaded text.
        if (total > 0) {
            return (float) currentPosition / total;
        }
        return 0f;
    }
    public synchronized void setDirectory(ChapterList directory) {
        bookDirectory = directory;
    }

    public void setDirty(boolean flag) {
        dirty = flag;
    }

    /**
     * Sets a load state on the chapters from offset to offset + length. Parts of existing ranges
     * outside that span keep their old state. Example: with [0,10) in state A, setStyle(3, 4, B)
     * leaves [0,3) A, [3,7) B and [7,10) A. Nothing happens for a negative offset, a length below
     * 1 or a null state.
     */
    public synchronized void setStyle(int offset, int length, LoadState value) {
        if ((offset >= 0) && (length >= 1) && (value != null)) {
            LoadResult fragment = new LoadResult(offset, length, value);
            if (ranges.size() == 0) {
                addRange(fragment);
                return;
            }

            // Starts at the range that holds, or lies nearest to, the new start. The loop ends at
            // the first range that begins at or after the new end.
            int idx = findRangeSlot(fragment.start);
            int endOffset = offset + length;
            ArrayList<LoadResult> segments = new ArrayList<LoadResult>();
            segments.add(fragment);
            // Keep the parts of overlapped ranges that lie outside the new one
            while ((idx >= 0) && (idx < ranges.size())) {
                int left = ranges.get(idx).start;
                int sliceEnd = left + ranges.get(idx).end;
                if (endOffset <= left) {
                    break;
                }
                // The new span ends inside this range, so the part after the new end is kept with
                // the old state.
                if ((endOffset > left) && (endOffset < sliceEnd)) {
                    segments.add(new LoadResult(endOffset, sliceEnd - endOffset, ranges.get(idx).state));
                }
                // Ranges that end at or before the new start are untouched.
                if (offset >= sliceEnd) {
                    idx++;
                    continue;
                }
                // The new span starts inside this range, so the part before the new start is kept
                // with the old state.
                if ((offset > left) && (offset < sliceEnd)) {
                    segments.add(new LoadResult(left, offset - left, ranges.get(idx).state));
                }
                idx++;
            }

            // The new fragment goes in first, so addRange removes the old ranges it overlaps. The
            // kept pieces then fit beside it without overlap.
            for (int i = 0; i < segments.size(); i++) {
                addRange(segments.get(i));
            }

        }
    }

    /**
     * Bounds-checked access: null for an index outside the list instead of an exception.
     */
    public ChapterSlice getModelByIndex(int index) {
        if ((index < 0) || (index >= models.size())) {
            return null;
        }

        return models.get(index);
    }

    /**
     * Only clears when clearOnReset is set; otherwise slices and ranges are kept.
     */
    public synchronized void resetIfNeeded() {
        if (clearOnReset) {
            models.clear();
            ranges.clear();
        }

    }

    /**
     * Returns the state of the range that holds the offset, or EMPTY when no range covers it.
     */
    public synchronized LoadState getStyleAt(int offset) {
        if (ranges.size() > 0) {
            int idx = findRangeSlot(offset);
            if ((idx >= 0) && (idx < ranges.size())) {
                int left = ranges.get(idx).start;
                int length = ranges.get(idx).end;
                if ((offset >= left) && (offset < left + length)) {
                    return ranges.get(idx).state;
                }
            }
        }

        return LoadState.EMPTY;
    }

    // Binary search; returns the range containing offset or the last probed slot.
    public final int findRangeSlot(int offset) {
        int low = -1;
        int probe = ranges.size() / 2;
        int high = ranges.size();

        while (low < probe && probe < high) {
            int rangeStart = ranges.get(probe).start;
            int rangeEnd = rangeStart + ranges.get(probe).end;
            if (offset >= rangeStart && offset < rangeEnd) {
                break;
            }
            if (offset >= rangeEnd) {
                int step = (high - probe) / 2;
                if (step == 0) {
                    return probe;
                }
                low = probe;
                probe = probe + step;
            } else {
                int step = (probe - low) / 2;
                if (step == 0) {
                    return probe;
                }
                high = probe;
                probe = probe - step;
            }
        }

        return probe;
    }

    /**
     * Inserts a range by start and then removes any following ranges it overlaps. Ranges before it
     * are not trimmed, which is why setStyle splits them first. Nothing is added for a null
     * fragment, a negative start, a length below 1 or a null state.
     */
    public final void addRange(LoadResult fragment) {
        int pos = 0;
        if ((fragment != null) && (fragment.start >= 0) && (fragment.end >= 1) && (fragment.state != null)) {
            if (ranges.size() == 0) {
                ranges.add(fragment);
                pos = 0;
            } else {
                int slot = findRangeSlot(fragment.start);
                if ((slot >= 0) && (slot < ranges.size())) {
                    int doubleStart = ranges.get(slot).start;
                    int doubleEnd = doubleStart + ranges.get(slot).end;
                    pos = slot;
                    // A start at or past the end of the found range goes after it. Otherwise the
                    // fragment goes before it.
                    if (fragment.start >= doubleEnd) {
                        pos += 1;
                    }
                } else if (slot >= 0) {
                    pos = ranges.size();
                }

                ranges.add(pos, fragment);
            }

            // Drop following ranges that overlap the inserted one
            while (true) {
                int s1 = pos;

                if ((s1 < ranges.size() - 1)){
                    int end = ranges.get(s1).start + ranges.get(s1).end;
                    if (end > ranges.get(s1 + 1).start) {
                        ranges.remove(s1 + 1);
                    } else {
                        break;
                    }
                } else {
                    break;
                }

            }

        }
    }

    /**
     * True only once a book directory has been set and reports itself loaded.
     */
    public synchronized boolean isComplete() {
        return (bookDirectory != null) && bookDirectory.loaded;
    }

    /**
     * Converts this cache with TaskRegistry.convertCatalog and writes it to the path from
     * cacheFilePath, replacing any older file. An empty path, a null conversion or any Throwable
     * while writing returns false.
     */
    public synchronized boolean saveBinary(String bookId, ReadType requestType) {
            String cachePath;
            FileOutputStream output;
            cachePath = ChapterCache.cacheFilePath(bookId,requestType);
            if (TextUtils.isEmpty(cachePath)) {
                return false;
            }

            File file = new File(cachePath);
            output = null;

            try {
                ChapterData notice = TaskRegistry.convertCatalog(this);
                if (notice==null){return false;}
                output=new FileOutputStream(file);
                output.write(notice.toByteArray());
                output.flush();
            }catch (Throwable e) {
                return false;
            } finally {
                if (output!=null){
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
            }

            return true;
    }

    /** The chapter's text from the position (a "paragraph:element:char" key) to its end; "" when not loaded. */
    public synchronized String getTextFromPosition(int chapterIndex, String key) {
        return getTextFromPosition(chapterIndex, getPosition(chapterIndex, key));
    }

    /** The text from the position to the end of its chapter, a line per paragraph (what speech reads on). */
    public synchronized String getTextFromPosition(int chapterIndex, ChapterContent position) {
        if (position == null || position.page == null) {
            return "";
        }
        ChapterContent cursor = new ChapterContent(position);
        StringBuilder text = new StringBuilder();
        boolean first = true;
        while (!cursor.isTextEnd()) {
            ParagraphElement element = cursor.current();
            if (element instanceof TextElement) {
                String word = element.toString();
                // The first element starts at the position's character.
                if (first && cursor.charIndex > 0 && cursor.charIndex < word.length()) {
                    word = word.substring(cursor.charIndex);
                }
                text.append(word);
            } else if (cursor.isEnd()) {
                text.append('\n');
            }
            first = false;
            cursor.advance();
        }
        return text.toString();
    }

    /** The text of a loaded chapter, a line per paragraph; "" when the chapter is not loaded. */
    public synchronized String getChapterText(int chapterIndex) {
        // PLAIN_OFFLINE keeps the whole book as one slice covering every listed chapter, while
        // other types have one slice per chapter. Without a book directory no model is looked up.
        ZLTextModel model = bookDirectory == null ? null : readType != ReadType.PLAIN_OFFLINE ? getModel(chapterIndex, 1)
                : getModel(0, bookDirectory.chapters.size());
        if (model == null) {
            return "";
        }
        int startParagraph = 0;
        int endParagraph = model.getParagraphsNumber();
        BookDirectory directory = model.getBookDirectory();
        // For PLAIN_OFFLINE the chapter's paragraphs come from the model's directory, and a
        // chapter index past the directory's last entry runs to the end of the model.
        if (readType == ReadType.PLAIN_OFFLINE && chapterIndex >= 0 && directory != null && directory.getChapterCount() > 0) {
            if (chapterIndex > 0) {
                startParagraph = directory.getIndexAt(chapterIndex);
            }
            if (chapterIndex < directory.getChapterCount() - 1) {
                endParagraph = directory.getIndexAt(chapterIndex + 1);
            }
        }
        StringBuilder text = new StringBuilder();
        // Each paragraph ends with a newline even if it holds no text elements.
        for (int i = startParagraph; i < endParagraph; i++) {
            for (app.reader.text.ParagraphElement element : model.getElements(i)) {
                if (element instanceof app.reader.text.TextElement) {
                    text.append(element.toString());
                }
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** Drops the loaded text (a release the loader deferred while it parsed). */
    public synchronized void release() {
        // Clears the pending flag first, so a release asked for during parsing runs only once.
        releaseRequested = false;
        clearCaches();
    }

    /**
     * Frees each slice's model but keeps the slices' chapter bounds, and clears every load range.
     * totalLength is left unchanged.
     */
    public synchronized void clearCaches() {
        int idx = 0;
        while (idx < models.size()) {
            ChapterSlice slice = models.get(idx);
            if (slice != null) {
                slice.model = null;
            }
            idx++;
        }

        ranges.clear();
    }

    /**
     * Reads an int code and maps it with the legacy mapping. A negative code throws, and a null
     * reader gives null.
     */
    public final ReadType readReadType(InputStreamReader reader) throws IOException {
        ReadType readType;

        if (reader != null) {
                int _v = readInt(reader);
                if (_v < 0) {
                    throw new UnsupportedEncodingException("decode model list read type failed!");
                }
                readType = ChapterCache.readTypeFromLegacyCode(_v);
            return readType;
        }

        readType = null;
        return readType;
    }

    /**
     * Reads four characters and combines them with TaskRegistry.readIntLittleEndian. A null reader
     * throws instead of returning a value.
     */
    public final int readInt(InputStreamReader reader) throws IOException {
        char[] buffer;
            buffer = readChars(reader, 4);
            if (buffer != null) {
                return TaskRegistry.readIntLittleEndian(buffer);
            }
            throw new UnsupportedEncodingException("decode model list int value failed!");
    }

    /**
     * Lengths above 1024 are rejected before allocating. A null reader or a length of 0 or less
     * gives null.
     */
    public final char[] readChars(InputStreamReader reader, int length) throws IOException {
        char[] chars = null;

            if ((reader!=null)&& (length > 0)) {
                if (length > 1024) {
                    throw new UnsupportedEncodingException("decode model list char array failed!");
                }
                char[] buffer = new char[length];
                // A single read must fill the buffer; a short read throws even if more characters
                // would follow.
                if (reader.read(buffer) == length) {
                    return buffer;
                }
                throw new UnsupportedEncodingException("decode model list char array failed!");
            }

        return chars;
    }

    /**
     * The format is an int length followed by that many characters. A length of 0 or less gives
     * null, not "". Lengths above 1024 throw.
     */
    public final String readString(InputStreamReader streamReader) throws IOException {
        String str = null;

            if (streamReader != null) {
                int bufferLength = readInt(streamReader);
                if (bufferLength > 0) {
                    if (bufferLength > 1024) {
                        throw new UnsupportedEncodingException("decode model list string failed!");
                    }
                    char[] buffer = readChars(streamReader, bufferLength);
                    if (buffer != null) {
                        str = new String(buffer);
                    }
                }
            }

        return str;
    }

    /**
     * Reads the older slice list. The file holds bookId, language and read type, then a count,
     * then for each slice its start, length, read type and two site strings. It returns false for
     * a missing file or a read error.
     */
    public synchronized boolean loadModelList(String bookId, ReadType readType) {
        InputStreamReader streamReader = null;

        String modelsInfoPath =null;

        if (!TextUtils.isEmpty(bookId) && (readType != null)) {
            int _t = ChapterCache.readTypeCode(readType);
            // The path is the cache directory, then bookId, an underscore, the readTypeCode and
            // the fixed extension.
            modelsInfoPath = Paths.cacheDirectory() + File.separator + bookId + "_" + _t + ".mlinfo";
        }

        if (TextUtils.isEmpty(modelsInfoPath)) {
            return false;
        }

        File file = new File(modelsInfoPath);
        if (!file.exists()) {
            return false;
        }

        try {
            // The file is decoded as UTF-8, so every int and string is read as characters.
            streamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                this.bookId = readString(streamReader);
                this.language = readString(streamReader);
                this.readType = readReadType(streamReader);
                int models_size = readInt(streamReader);
                if (models_size > 0) {
                    // The count is read as positive before the loop is entered, and each pass uses
                    // up one slice record.
                    do {
                        int start = readInt(streamReader);
                        int length = readInt(streamReader);
                        ReadType _readType = readReadType(streamReader);

                            String ra = readString(streamReader);
                            String rb = readString(streamReader);

                        ChapterSlice model = null;

                        // Every field of a record is read before it is validated. An invalid
                        // record is skipped but the stream stays aligned.
                        if ((start < 0) || (length <= 0)) {
                            model = null;
                        } else {
                            model = new ChapterSlice(start, length, null, _readType, ra, rb);
                        }

                        // In scroll-page mode the records are read but no slices are added, and
                        // the slices are added with no model.
                        if ((model!=null)&&(!ShiftPageViewController.isScrollPageMode())) {

                                addModel(model.chapterOffset, model.chapterLength, model.model, model.readType, model.modelSite, model.sourceSite);

                        }

                        models_size--;
                    } while (models_size > 0);
                }
        }catch (IOException e) {
            return false;
        }finally {
                if (streamReader != null) {
                    try {
                        streamReader.close();
                    } catch (IOException e) { }
                }
            }
        return true;
    }

    /**
     * Adds a slice for chapterOffset to chapterOffset + chapterLength in chapterOffset order. For
     * types other than PLAIN_OFFLINE it also removes overlapping slices, marks the chapters they
     * leave uncovered EMPTY, updates the recent list and frees old models. Offsets below 0 or
     * lengths below 1 are ignored.
     */
    public synchronized void addModel(int chapterOffset, int chapterLength, ZLTextModel model, ReadType readType,
                                      String modelSite, String sourceSite) {
        if ((chapterOffset < 0) || (chapterLength < 1)) {
            return;
        }
        Log.d("ShiftPageViewController","addModel: chapterIndex"+chapterOffset);
        // 检查TTS服务状态
        ZLAndroidWidget widget = ShiftPageViewController.getWidget();
        if (widget != null) {
            ShiftPageViewController TTSController = widget.getShiftViewController();
            // In scroll-page mode the controller builds pages for the new chapter from its start
            // before the slice is stored.
            if (ShiftPageViewController.isScrollPageMode() && TTSController != null) {
                TTSController.buildChapterPages(chapterOffset,joinKey(0,0,0));
            }
        }

            ChapterSlice newModel = new ChapterSlice(chapterOffset, chapterLength, model, readType, modelSite, sourceSite);
            int insertIndex = 0;

            if (this.models.size() == 0) {
                this.models.add(newModel);
            } else {
                // findModelSlot never returns a negative index or one past the list, so in
                // practice the insert lands before or just after the found slice.
                int lastIndex = findModelSlot(chapterOffset);

                if ((lastIndex >= 0) && (lastIndex < this.models.size())) {
                    ChapterSlice lastModel = this.models.get(lastIndex);
                    int lastEnd = lastModel.chapterOffset + lastModel.chapterLength;
                    insertIndex = lastIndex;
                    if (chapterOffset >= lastEnd) {
                        insertIndex = lastIndex + 1;
                    }
                } else if (lastIndex < 0) {
                    insertIndex = 0;
                } else {
                    insertIndex = this.models.size();
                }

                this.models.add(insertIndex, newModel);
            }

            // A slice at this offset replaces any BookDetail cached for the same chapter index.
            if (this.modelsByIndex != null && this.modelsByIndex.get(chapterOffset) != null) {
                this.modelsByIndex.remove(chapterOffset);
            }

            if (model != null) {
                this.totalLength += model.getTextLength(model.getParagraphsNumber());
            }

            if (this.readType != ReadType.PLAIN_OFFLINE) {
                // Remove following slices that overlap the new one
                int startIndex = insertIndex;
                // Only slices after the new one are checked. Each one that starts before the new
                // slice ends is removed, until one starts at or after that end.
                while (startIndex < this.models.size() - 1) {
                    int prevModelEnd = this.models.get(startIndex).chapterOffset + this.models.get(startIndex).chapterLength;
                    int nextModelStart = this.models.get(startIndex + 1).chapterOffset;
                    if (prevModelEnd <= nextModelStart) {
                        break;
                    }

                    ChapterSlice overlapModel = this.models.remove(startIndex + 1);
                    if (overlapModel != null) {
                        if (overlapModel.model != null) {
                            // A removed slice's range is also taken out of the recent list, so
                            // eviction never targets it later.
                            ChapterRange tempRange = new ChapterRange(overlapModel.chapterOffset, overlapModel.chapterLength);
                            for (int i = 0; i < this.recentChapters.size(); i++) {
                                if (tempRange.equals(this.recentChapters.get(i))) {
                                    this.recentChapters.remove(i);
                                    i--;
                                }
                            }
                        }

                        // Parts of the removed slice outside the new one lose their text, so they
                        // are marked EMPTY. Example: new [10,15) removing [12,20) marks [15,20)
                        // EMPTY.
                        int overlapmin = overlapModel.chapterOffset;
                        int overlapmax = overlapModel.chapterOffset + overlapModel.chapterLength;
                        int newModelmin = newModel.chapterOffset;
                        if (overlapmin < newModelmin) {
                            if (overlapmax > newModelmin) {
                                setStyle(overlapmin, newModelmin - overlapmin, LoadState.EMPTY);
                            } else {
                                setStyle(overlapmin, overlapModel.chapterLength, LoadState.EMPTY);
                            }
                        }

                        int newModelmax = newModel.chapterOffset + newModel.chapterLength;
                        if (overlapmax > newModelmax) {
                            if (overlapModel.chapterOffset <= newModelmax) {
                                setStyle(newModelmax, overlapmax - newModelmax, LoadState.EMPTY);
                            } else {
                                setStyle(overlapModel.chapterOffset, overlapModel.chapterLength, LoadState.EMPTY);
                            }
                        }

                        // The removed model's length leaves totalLength so that it matches the
                        // slices still held.
                        if (overlapModel.model != null) {
                            this.totalLength -= overlapModel.model.getTextLength(overlapModel.model.getParagraphsNumber());
                        }
                    }
                }

                // Moves the new range to the back of the recent list, or appends it, so the front
                // always holds the oldest loaded chapter range.
                if (model != null) {
                    ChapterRange newRange = new ChapterRange(chapterOffset, chapterLength);
                    int rangeIndex = 0;
                    boolean found = false;

                    while (rangeIndex < this.recentChapters.size()) {
                        if (newRange.equals(this.recentChapters.get(rangeIndex))) {
                            this.recentChapters.remove(rangeIndex);
                            this.recentChapters.add(newRange);
                            found = true;
                            break;
                        }
                        rangeIndex++;
                    }

                    if (!found) {
                        this.recentChapters.add(newRange);
                    }
                }

                BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
                // Without a host, or with a setting below 1, the prefetch count defaults to 6.
                int prefetchNumber = bookReaderBridge != null ? bookReaderBridge.prefetchNumberOption.getValue() : 0;
                if (prefetchNumber < 1) {
                    prefetchNumber = 6;
                }

                // Release the oldest loaded chapters beyond twice the prefetch count
                int removeRangeCount = this.recentChapters.size() - (prefetchNumber * 2);
                while (removeRangeCount > 0 && this.recentChapters.size() > 0) {
                    ChapterRange removedRange = this.recentChapters.removeFirst();
                    int rangeModelIndex = findModelSlot(removedRange.start);

                    if ((rangeModelIndex >= 0) && (rangeModelIndex < this.models.size())) {
                        ChapterSlice removeModel = this.models.get(rangeModelIndex);
                        // A slice's model is freed only if the slice still has exactly the evicted
                        // range; otherwise only the list entry is dropped.
                        if (removeModel != null &&
                                removeModel.chapterOffset == removedRange.start &&
                                removeModel.chapterLength == removedRange.length) {
                            removeModel.model = null;
                            setStyle(removedRange.start, removedRange.length, LoadState.EMPTY);
                        }
                    }
                    removeRangeCount--;
                }
                // A preload for the new chapter is posted to the main thread with no delay, but
                // only while BookInfoHelper reports no opened book.
                if (!BookInfoHelper.isBookOpened()){
                    MainThreadExecutor.postDelayed(new PreloadTask(chapterOffset), 0L);
                }
            }
    }

    /**
     * Formats the id, language, directory, each slice's bounds, sites and read type code, and the
     * cache's read type code. Null slices print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        String bookId = this.bookId;
        builder.append(TextBuilder.start("{Id:").append(bookId).toString());
        String language = this.language;
        builder.append(",Language:" + language);
        builder.append(bookDirectory != null ? TextBuilder.start(",BookDirectory:").append(bookDirectory.toString()).toString() : ",BookDirectory:null");
            builder.append(",ModelList:[");
            int index = 0;
            while (index < models.size()) {
                if (index > 0) {
                    builder.append(",");
                }

                ChapterSlice chapterSlice = models.get(index);

                String pb = "null";
                if (chapterSlice != null) {
                    StringBuilder sb = new StringBuilder();
                    int x = chapterSlice.chapterOffset;
                    sb.append(TextBuilder.start("{ChapterOffset:").append(x).toString());
                    int y = chapterSlice.chapterLength;
                    sb.append(",ChapterLength:" + y);
                    String ra = chapterSlice.modelSite;
                    sb.append(",ModelSite:" + ra);
                    String rb =  chapterSlice.sourceSite;
                    sb.append(",SourceSite:" + rb);
                    ReadType _readType = chapterSlice.readType;
                    if (_readType != null) {
                        int _t = readTypeCode(_readType);
                        sb.append(",ReadType:" + _t);
                    } else {
                        sb.append(",ReadType:null");
                    }
                    sb.append("}");
                    pb = sb.toString();
                }

                builder.append(pb);
                index += 1;
            }
            builder.append("]");

        ReadType readType = this.readType;
        if (readType != null) {
            int readTypeCode = readTypeCode(readType);
            builder.append(",ReadType:" + readTypeCode);
        } else {
            builder.append(",ReadType:null");
        }
            builder.append("}");
            return builder.toString();
    }

    /**
     * Stores the second chapter list.
     */
    public synchronized void setSecondaryDirectory(ChapterList directory) {
        secondaryDirectory = directory;
    }
}
