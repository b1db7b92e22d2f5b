/*
 * Holds a book's chapter catalog in memory and keeps it in the app cache directory. Chapters come
 * in from host catalog entries (addChapter, addPlaceholderOrChapter, replaceChapterData) or from
 * loaded chapter details (updateChapter, replaceChapter), and sit in order in the chapters list.
 * saveToFile turns the list into a protobuf Catalog through TaskRegistry and writes it under the
 * cacheFilePath name. loadFromPbFile reads that file back and takes it in through copyFrom, while
 * loadFromFile parses a differently named file made of length-prefixed char fields. The mutating
 * and loading methods synchronize on the instance, but getChapter, copyFrom and toString do not.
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
import java.util.List;

import org.geometerplus.fbreader.Paths;

import app.catalog.proto.Catalog;
import app.data.model.TaskRegistry;
import app.reader.manager.BookDetail;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ContentInfo;
import app.reader.stats.ReaderLog;

public class ChapterList {

    public int version = 1;
    public String modelId = null;
    public String novelName = null;
    /**
     * Chapters in catalog order, addressed by position in the index-based methods; code here
     * checks each slot for null before using it. loadFromFile appends to this list without
     * clearing it first, while copyFrom clears it and then adds the source's ChapterInfo objects
     * themselves, not copies.
     */
    public ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
    public List<ChapterCatalog> entries;
    /**
     * Whole-book read type; copyFrom refuses a source without one, and cacheFilePath needs one to
     * build a file name.
     */
    public ReadType readType = null;
    public String extraInfo = null;
    public boolean encrypted = false;
    public boolean dirty = false;
    public boolean loaded = false;
    /** How the host groups the catalog: 2 when it sent volume groups (entries). */
    public int groupType;
    /** Whether the catalog was read from the book's own local copy rather than from the server. */
    public boolean local = false;
    /**
     * The no-argument form keeps the field defaults: an empty chapters list, version 1 and null
     * identity fields, which loadFromFile or copyFrom can then fill in.
     */
    public ChapterList() {
    }

    /**
     * Builds an empty catalog for one book; lastReadTime is accepted but not stored, and dirty and
     * loaded start false.
     */
    public ChapterList(String modelId, String novelName, long lastReadTime, ReadType bookType, String extraInfo, boolean isEncrypt) {
        this.modelId = modelId;
        this.novelName = novelName;
        this.chapters = new ArrayList<ChapterInfo>();
        this.readType = bookType;
        this.extraInfo = extraInfo;
        this.encrypted = isEncrypt;
        this.dirty = false;
        this.loaded = false;
    }

    @Override
    public String toString() {
        // Builds debug text for the whole catalog, one brace group per chapter. The nested info
        // fields appear only when a chapter has an info object, and read types print as
        // ChapterCache.readTypeCode values.
        StringBuilder s = new StringBuilder();
        s.append("{Id:").append(this.modelId);
        s.append(",NovelName:" + this.novelName);
        s.append(",ChapterInfo:[");
        for (int i = 0; i < this.chapters.size(); ++i) {
            if (i > 0) {
                s.append(",");
            }
            ChapterInfo chapterInfo = this.chapters.get(i);
            if (chapterInfo != null) {
                StringBuilder sinfo = new StringBuilder();
                sinfo.append("{ChapterId:").append(chapterInfo.chapterId);
                sinfo.append(",ChapterName:" + chapterInfo.chapterName);
                sinfo.append(",ExtraInfo:" + chapterInfo.extraInfo);
                if (chapterInfo.info != null) {
                    sinfo.append(",mCid:").append(chapterInfo.info.cid);
                    sinfo.append(",mContentStartOffset:" + chapterInfo.info.contentStartOffset);
                    sinfo.append(",mContentEndOffset:" + chapterInfo.info.contentEndOffset);
                    sinfo.append(",mDataPath:" + chapterInfo.info.dataPath);
                    sinfo.append(",mUrl:" + chapterInfo.info.url);
                    sinfo.append(",mEncrypt:" + chapterInfo.info.encrypt);
                }
                if (chapterInfo.readType != null) {
                    sinfo.append(",ReadType:" + ChapterCache.readTypeCode(chapterInfo.readType));
                } else {
                    sinfo.append(",ReadType:null");
                }
                sinfo.append("}");
                s.append(sinfo.toString());
            } else {
                // A null slot prints as the bare word null, so entries stay aligned with list
                // positions.
                s.append("null");
            }
        }
        s.append("]");
        if (this.readType != null) {
            s.append(",ReadType:" + ChapterCache.readTypeCode(this.readType));
        } else {
            s.append(",ReadType:null");
        }
        s.append("}");
        return s.toString();
    }

    /**
     * Reads four chars and hands them to TaskRegistry.readIntLittleEndian. readChars returns null
     * here only for a null reader, and that case becomes an UnsupportedEncodingException.
     */
    public final int readInt(InputStreamReader reader) throws IOException {
        char[] intbuf = readChars(reader, 4);
        if (intbuf == null) {
            throw new UnsupportedEncodingException("decode directory int value failed!");
        } else {
            return TaskRegistry.readIntLittleEndian(intbuf);
        }
    }

    /**
     * Assembles a long from eight chars, taking the low 8 bits of each and placing char 0 lowest.
     * For example, chars 0x01 and 0x02 followed by six zeros give 0x0201 = 513.
     */
    public final long readLong(InputStreamReader reader) throws IOException {
        char[] longbuf = readChars(reader, 8);
        if (longbuf == null) {
            throw new UnsupportedEncodingException("decode directory long value failed!");
        }
        if (longbuf.length < 8) {
            return 0;
        }
        long x = 0;
        x += (((long) longbuf[0]) & 0xFF);
        x += (((long) longbuf[1]) & 0xFF) << 8;
        x += (((long) longbuf[2]) & 0xFF) << 16;
        x += (((long) longbuf[3]) & 0xFF) << 24;
        x += (((long) longbuf[4]) & 0xFF) << 32;
        x += (((long) longbuf[5]) & 0xFF) << 40;
        x += (((long) longbuf[6]) & 0xFF) << 48;
        x += (((long) longbuf[7]) & 0xFF) << 56;
        return x;
    }

    /**
     * Reads exactly charsCount chars with one read call. A null reader or a count of zero or less
     * yields null, and a count above 1024 throws. A read that returns fewer chars, including -1 at
     * end of stream, also throws, so callers never get a partly filled buffer.
     */
    public final char[] readChars(InputStreamReader reader, int charsCount) throws IOException {
        if (reader != null && charsCount > 0) {
            if (charsCount > 1024) {
                throw new UnsupportedEncodingException("decode directory char array failed!");
            } else {
                char[] buf = new char[charsCount];
                int len = reader.read(buf);
                if (len != charsCount) {
                    throw new UnsupportedEncodingException("decode directory char array failed!");
                }

                return buf;
            }
        } else {
            return null;
        }
    }

    /**
     * Negative codes throw; non-negative ones are mapped by ChapterCache.readTypeFromLegacyCode.
     */
    public final ReadType readReadType(InputStreamReader reader) throws IOException {
        if (reader == null) {
            return null;
        }

        int typeCode = this.readInt(reader);
        if (typeCode >= 0) {
            return ChapterCache.readTypeFromLegacyCode(typeCode);
        } else {
            throw new UnsupportedEncodingException("decode directory read type failed!");
        }
    }

    /**
     * Strings are stored as a four-char length followed by that many chars.
     */
    public final String readString(InputStreamReader reader) throws IOException {
        if (reader == null) {
            return null;
        }

        // Lengths above 1024 throw. A length of zero or below returns null after consuming only
        // the length, so an empty string reads back as null.
        int len = this.readInt(reader);
        if (len > 1024) {
            throw new UnsupportedEncodingException("decode directory string value failed!");
        }
        if (len > 0) {
            char[] buf = this.readChars(reader, len);
            if (buf != null) {
                return new String(buf);
            }
        }
        return null;
    }

    /**
     * Builds <cacheDirectory>/<modelId>_<typeCode>_pb.mldinfo, the file saveToFile writes and
     * loadFromPbFile reads. For modelId abc with type code 3, the name ends in abc_3_pb.mldinfo.
     * An empty modelId or a null type gives null, which both callers treat as failure.
     */
    public static String cacheFilePath(String modelId, ReadType bookType){
        if (!TextUtils.isEmpty(modelId) && bookType != null) {
            return new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(modelId).append("_").append(ChapterCache.readTypeCode(bookType)).append("_pb").append(".mldinfo").toString();
        }
        return null;
    }
    /**
     * Parses the char-based file <modelId>_<typeCode>.mldinfo, which has no _pb suffix and so is a
     * different file from the one saveToFile writes. The arguments only choose the path; the
     * identity fields are taken from the file. Returns true only when every field was read.
     */
    public synchronized boolean loadFromFile(String modelId, ReadType bookType) {
        // Logs an error entry on every call, before any path check.
        ReaderLog.error("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromFile()");
        String path = null;
        if (!TextUtils.isEmpty(modelId) && bookType != null) {
            int typeCode = ChapterCache.readTypeCode(bookType);
            path = Paths.cacheDirectory() + File.separator + modelId + "_" + typeCode + ".mldinfo";
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        InputStreamReader reader = null;
        try {
            // Decoding as UTF-8 means each stored unit of the int, long and length fields is one
            // char, not one byte.
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            // The field order is fixed: modelId, novelName, read type, extraInfo, a four-char
            // flag, a long, the chapter count, then the chapters. Reading out of this order
            // misaligns every later field.
            this.modelId = this.readString(reader);
            this.novelName = this.readString(reader);
            this.readType = this.readReadType(reader);
            this.extraInfo = this.readString(reader);
            // The flag must decode to 0 or 1: 0 sets encrypted, 1 clears it, and any other value
            // fails the load.
            char[] encBoolc = this.readChars(reader, 4);
            int boolv = TaskRegistry.readIntLittleEndian(encBoolc);
            if (boolv == 0) {
                this.encrypted = true;
            } else {
                if (boolv != 1) {
                    throw new UnsupportedEncodingException("decode directory bool value falied!");
                }
                this.encrypted = false;
            }
            // This long is read only to move past it; its value is discarded.
            this.readLong(reader);
            // A count of zero or below reads no chapters; otherwise one record per chapter
            // follows.
            int chapterCount = this.readInt(reader);
            if (chapterCount > 0) {
                do {
                    // Each record holds id, read type, name, extraInfo and a long time.
                    // addChapterSimple skips a record whose id is null, so an empty stored id
                    // drops that chapter and the list can end up shorter than the count.
                    String chapterId = this.readString(reader);
                    ReadType chapterReadType = this.readReadType(reader);
                    String chapterName = this.readString(reader);
                    String chapterExtraInfo = this.readString(reader);
                    Long chapterTime = this.readLong(reader);
                    this.addChapterSimple(chapterName, chapterId, chapterExtraInfo, chapterTime, chapterReadType);
                    --chapterCount;
                } while (chapterCount > 0);
            }
        } catch (IOException ex) {
            // On any read failure the load returns false, but the fields and chapters already read
            // stay in this object.
            if (reader != null) {
                try {
                    reader.close();
                    return false;
                } catch (IOException ignored) {
                    return false;
                }
            }
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Reads the protobuf Catalog at cacheFilePath, converts it with TaskRegistry.parseBookInfo and
     * copies it in. The result is therefore copyFrom's: false when the parsed catalog lacks a
     * modelId or a read type. Parse and I/O failures also return false.
     */
    public synchronized boolean loadFromPbFile(String modelId, ReadType readType) {
        ReaderLog.error("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromPbFile()");
        String inPath = cacheFilePath(modelId, readType);
        if (TextUtils.isEmpty(inPath)) {
            return false;
        }
        File file = new File(inPath);
        if (!file.exists()) {
            return false;
        }
        FileInputStream ins = null;
        try {
            ins = new FileInputStream(file);
            Catalog bookInfo = Catalog.PARSER.parseFrom(ins);
            return this.copyFrom(TaskRegistry.parseBookInfo(bookInfo));
        } catch (IOException ex) {
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Appends a chapter built from a host catalog entry, with its last-read time starting at -1
     * and the entry's index and public status carried over. A null entry or type adds nothing.
     */
    public synchronized void addChapter(CatalogEntry entry, ReadType type) {
        if (entry != null && type != null) {
            ChapterInfo chapterInfo = new ChapterInfo(entry.id, entry.name, entry.extraInfo, entry.version, -1L, type, entry.state);
            // The host's catalogs (NovelUtility.transferCatalog, ChapterDirectoryCallback) hand the chapter's details on as chapterInfo.
            chapterInfo.info = entry.info != null ? entry.info : entry.chapterInfo;
            chapterInfo.version = entry.version;
            chapterInfo.index = entry.index;
            chapterInfo.publicStatus = entry.publicStatus;
            this.chapters.add(chapterInfo);
        }
    }

    /**
     * Appends either a placeholder (when fake) or a chapter built from the entry's tag, level,
     * order and flag fields. The entry and type must be non-null even for a placeholder, and type
     * is not used otherwise.
     */
    public synchronized void addPlaceholderOrChapter(CatalogEntry entry, ReadType type, boolean fake) {
        if (entry != null && type != null) {
            ChapterInfo chapterInfo = null;
            if (fake) {
                chapterInfo = new ChapterInfo(true);
            } else {
                chapterInfo = new ChapterInfo(entry.id, entry.name, entry.tag, entry.version, entry.extraInfo, entry.level, entry.order, entry.flag);
                // Unlike addChapter, there is no fallback to entry.chapterInfo, and the entry's
                // index and public status are not copied.
                chapterInfo.info = entry.info;
                chapterInfo.version = entry.version;
            }
            this.chapters.add(chapterInfo);
        }
    }

    /**
     * Appends one chapter that carries content info and an index; a null chapterId or bookType
     * adds nothing.
     */
    public synchronized void addChapterFull(String chapterName, String chapterId, String extraInfo, String contentInfo, int index, Long lastReadTime, ReadType bookType) {
        if (chapterId != null && bookType != null) {
            ChapterInfo chapterInfo = new ChapterInfo(chapterName, chapterId, extraInfo, contentInfo, lastReadTime, bookType, index);
            chapters.add(chapterInfo);
        }
    }

    /**
     * loadFromFile calls this for each record; it follows the same null rule as addChapterFull.
     */
    public synchronized void addChapterSimple(String chapterName, String chapterId, String extraInfo, Long lastReadTime, ReadType bookType) {
        if (chapterId != null && bookType != null) {
            ChapterInfo chapterInfo = new ChapterInfo(chapterName, chapterId, extraInfo, lastReadTime, bookType);
            this.chapters.add(chapterInfo);
        }
    }

    /**
     * Swaps the chapter at index for one built from the loaded detail, keeping the list size and
     * the chapter's position. An out-of-range index or a null slot leaves the list unchanged.
     * detail is dereferenced, so it must be non-null whenever the slot is replaced.
     */
    public synchronized void updateChapter(int index, BookDetail detail, String chapterName, String chapterId, Long lastReadTime, ReadType bookType, int chapterStat, String extraInfo) {
        if (this.chapters == null || index < 0 || index >= this.chapters.size()) {
            return;
        }
        ChapterInfo oldChapterInfo = this.chapters.get(index);
        if (oldChapterInfo != null) {
            // keep the stored chapter name when there is one
            if (!TextUtils.isEmpty(oldChapterInfo.chapterName)) {
                chapterName = oldChapterInfo.chapterName;
            }
            // Because the stored name is preferred, a null chapterName only blocks the update when
            // the slot had no name. A null bookType always skips the update.
            if (chapterName != null && bookType != null) {
                ChapterInfo newChapterInfo = new ChapterInfo(detail.cid, chapterName, chapterId, extraInfo, lastReadTime, bookType, chapterStat, detail.tag, detail.level, detail.order);
                // The old chapter is removed first and handed to BookInfoHelper.bindChapterInfo
                // together with the new one. The new chapter is then inserted at the same index.
                BookInfoHelper.bindChapterInfo(newChapterInfo, detail, this.chapters.remove(index));
                // the loaded chapter keeps the catalog's public state (2, 3: taken down)
                newChapterInfo.publicStatus = oldChapterInfo.publicStatus;
                if (detail.contentInfo != null) {
                    // The title-bar link is copied into a new ContentInfo, not shared with detail.
                    newChapterInfo.contentInfo = new ContentInfo(
                        detail.contentInfo.title, detail.contentInfo.darkImageUrl, detail.contentInfo.lightImageUrl, detail.contentInfo.clickUrl);
                }
                this.chapters.add(index, newChapterInfo);
            }
        }
    }

    /**
     * Performs the same replacement as updateChapter, except that the passed chapterName always
     * wins over the stored one. A null chapterName or bookType leaves the slot unchanged.
     */
    public synchronized void replaceChapter(int index, BookDetail detail, String chapterName, String chapterId, Long lastReadTime, ReadType bookType, int chapterStat, String extraInfo) {
        if (chapters != null && index >= 0 && index < chapters.size()) {
            ChapterInfo oldChapterInfo = this.chapters.get(index);
            if (oldChapterInfo == null) {
                return;
            }
            if (chapterName != null && bookType != null) {
                ChapterInfo newChapterInfo = new ChapterInfo(detail.cid, chapterName, chapterId, extraInfo, lastReadTime, bookType, chapterStat, detail.tag, detail.level, detail.order);
                BookInfoHelper.bindChapterInfo(newChapterInfo, detail, this.chapters.remove(index));
                // the loaded chapter keeps the catalog's public state (2, 3: taken down)
                newChapterInfo.publicStatus = oldChapterInfo.publicStatus;
                if (detail.contentInfo != null) {
                    newChapterInfo.contentInfo = new ContentInfo(
                        detail.contentInfo.title, detail.contentInfo.darkImageUrl, detail.contentInfo.lightImageUrl, detail.contentInfo.clickUrl);
                }
                this.chapters.add(index, newChapterInfo);
            }

        }

    }

    /**
     * Unsynchronized lookup. When index is out of range or the slot is null, it falls back to the
     * first chapter whose extraInfo is fakeCatalogItemForTrans. For example, index 10 on a
     * five-chapter list returns that marked chapter, or null if no chapter is marked.
     */
    public ChapterInfo getChapter(int index) {
        ChapterInfo chapterInfo = null;
        if (this.chapters != null && this.chapters.size() > 0) {
            if (index < this.chapters.size() && index >= 0) {
                chapterInfo = this.chapters.get(index);
            }

            if (chapterInfo == null) {
                for (int i = 0; i < this.chapters.size(); ++i) {
                    ChapterInfo chapterInfo1 = this.chapters.get(i);
                    if (chapterInfo1 != null && "fakeCatalogItemForTrans".equals(chapterInfo1.extraInfo)) {
                        chapterInfo = chapterInfo1;
                        break;
                    }
                }
            }

            return chapterInfo;
        } else {
            return null;
        }
    }

    /**
     * Replaces the slot at index with a chapter built exactly as addChapter builds one; null
     * arguments or an out-of-range index do nothing.
     */
    public synchronized void replaceChapterData(int index, CatalogEntry entry, ReadType bookType) {
        if (entry == null) {
            return;
        }
        if (bookType == null) {
            return;
        }
        if (this.chapters == null) {
            return;
        }
        if (index >= 0 && index < this.chapters.size()) {
            try {
                this.chapters.remove(index);
                ChapterInfo newChapterInfo = new ChapterInfo(entry.id, entry.name, entry.extraInfo, entry.version, -1L, bookType, entry.state);
                newChapterInfo.info = entry.info != null ? entry.info : entry.chapterInfo;
                newChapterInfo.version = entry.version;
                newChapterInfo.index = entry.index;
                newChapterInfo.publicStatus = entry.publicStatus;
                this.chapters.add(index, newChapterInfo);
            } catch (Exception ex) {
                // Any exception during the swap is printed and not rethrown.
                ex.printStackTrace();
            }

        }
    }

    /**
     * Writes the catalog as the protobuf bytes from TaskRegistry.convertBookInfo to cacheFilePath,
     * replacing any earlier file. Returns true only after the write and flush have completed. An
     * empty path, a null conversion or any Throwable, errors included, returns false.
     */
    public synchronized boolean saveToFile(String modelId, ReadType bookType) {
        String outPath = cacheFilePath(modelId, bookType);
        if (TextUtils.isEmpty(outPath)) {
            return false;
        }

        FileOutputStream ops = null;
        File file = new File(outPath);
        try {
            Catalog mdl = TaskRegistry.convertBookInfo(this);
            if (mdl != null) {
                ops = new FileOutputStream(file);
                byte[] outBytes = mdl.toByteArray();
                ops.write(outBytes);
                ops.flush();
                return true;
            }
        } catch (IOException ex) {
        } catch (Throwable ex) {
        } finally {
            if (ops != null) {
                try {
                    ops.close();
                } catch (IOException ignored) {
                } catch (OutOfMemoryError ex) {
                    Log.e("ZLTextModelList", ex.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Takes another list's identity and chapters. A null source, an empty modelId or a null read
     * type returns false and changes nothing. Only modelId, novelName, readType, encrypted and
     * chapters are taken; extraInfo, entries, groupType and local keep their current values.
     */
    public final boolean copyFrom(ChapterList m) {
        if (m == null) {
            return false;
        } else if (TextUtils.isEmpty(m.modelId)) {
            return false;
        } else if (m.readType == null) {
            return false;
        } else {
            this.modelId = m.modelId;
            this.novelName = m.novelName;
            this.readType = m.readType;
            this.encrypted = m.encrypted;
            // The chapters are cleared first and refilled with the source's ChapterInfo objects,
            // so both lists share those objects afterwards.
            this.chapters.clear();
            for (int i = 0; i < m.chapters.size(); i++) {
                // Because this goes through getChapter, a null source slot is replaced by the
                // source's fakeCatalogItemForTrans chapter if one exists, and dropped otherwise.
                // The copy can therefore differ in length from the source.
                ChapterInfo chapterInfo = m.getChapter(i);
                if (chapterInfo != null) {
                    this.chapters.add(chapterInfo);
                }
            }
            return true;
        }
    }
}
