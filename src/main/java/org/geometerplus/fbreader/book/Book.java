// Stand-in for the reading engine's book record (Book): the book the reader has open and where reading stands.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.manager.BookInfo;
import app.reader.model.ReadType;

/**
 * Holds one open book: what names it (novelId, displayName), where its text is (File, path), how
 * it is read (readType, auxInfo), where reading stands (chapter id, index and offset) and website
 * details; createBookInfo copies most of these into the host's BookInfo.
 */
public class Book {
    public ZLFile File;
    public long myId = -1L;
    public String myEncoding;
    public String myLanguage;
    /** The opened book's extra JSON (author, cover), handed on to the host's book info. */
    public String extraJson;

    private String novelId;
    private String displayName;
    private String path;
    private ReadType readType = ReadType.ORGANIZED_ONLINE;
    private String auxInfo;
    private String chapterId;
    /**
     * -1 until setChapterIndex is called, and is passed to BookInfo as it stands.
     */
    private int chapterIndex = -1;
    private String chapterOffset;
    private boolean gotoLast;
    private String free;
    /**
     * -1 with a null position until setOldReadPosition sets the type and the position together.
     */
    private int oldReadPositionType = -1;
    private String oldReadPosition;
    /**
     * Starts as "" rather than null, and nothing shown changes it, so getStatFrom returns "".
     */
    private String statFrom = "";
    private boolean piratedWebsiteReadExp;
    private String piratedWebsiteAuthor;
    private String piratedWebsiteCallback;
    private String piratedWebsiteCategory;
    private String piratedWebsiteLogo;
    private String piratedWebsiteUrl;
    private String piratedWebsiteJsParam;

    /** A local file; the token names the book. */
    public Book(ZLFile file, String token) {
        this.File = file;
        // The token serves as both id and display name, so getNovelId, getDisplayName and getTitle
        // all return it.
        this.novelId = token;
        this.displayName = token;
        // A null file leaves path null as well as File.
        this.path = file != null ? file.getPath() : null;
        this.readType = ReadType.LOCAL_TXT;
    }

    /**
     * readType may be null here; createBookInfo then sends 0, the same number as the enum's first
     * constant.
     */
    public Book(String novelId, String displayName, String path, ReadType readType, String auxInfo) {
        this.novelId = novelId;
        this.displayName = displayName;
        this.path = path;
        this.readType = readType;
        this.auxInfo = auxInfo;
    }

    /** The host-side description of this book and its reading position. */
    public BookInfo createBookInfo() {
        // Progress is always sent as 0.0f; a null readType becomes 0.
        BookInfo info = new BookInfo(novelId, displayName, readType != null ? readType.ordinal() : 0, free,
                chapterIndex, chapterOffset, 0.0f, chapterId, auxInfo);
        // readType and title are set again directly on the BookInfo, so they hold these values
        // whatever its constructor did with the same arguments.
        info.readType = readType != null ? readType.ordinal() : 0;
        info.path = path;
        info.title = displayName;
        info.gotoLast = gotoLast;
        // Only the read flag, author, URL and JS parameter of the website fields go to the host;
        // callback, category and logo are stored but not passed on.
        info.pirated = piratedWebsiteReadExp;
        info.author = piratedWebsiteAuthor;
        info.websiteUrl = piratedWebsiteUrl;
        info.jsParam = piratedWebsiteJsParam;
        info.extraJson = extraJson;
        return info;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The same value as getDisplayName.
     */
    public String getTitle() {
        return displayName;
    }

    public ReadType getReadType() {
        return readType;
    }

    public void setReadType(ReadType readType) {
        this.readType = readType;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(String chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public boolean getGotoLast() {
        return gotoLast;
    }

    public void setGotoLast(boolean gotoLast) {
        this.gotoLast = gotoLast;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getOldReadPositionType() {
        return oldReadPositionType;
    }

    public String getOldReadPosition() {
        return oldReadPosition;
    }

    /**
     * Type and position are always replaced together, so they describe one saved position.
     */
    public void setOldReadPosition(int type, String position) {
        this.oldReadPositionType = type;
        this.oldReadPosition = position;
    }

    public String getStatFrom() {
        return statFrom;
    }

    /**
     * Returns the URL set by setPiratedWebsiteUrl.
     */
    public String getWiseWebUrl() {
        return piratedWebsiteUrl;
    }

    public boolean getPiratedWebsiteReadExp() {
        return piratedWebsiteReadExp;
    }

    public void setPiratedWebsiteReadExp(boolean piratedWebsiteReadExp) {
        this.piratedWebsiteReadExp = piratedWebsiteReadExp;
    }

    public String getPiratedWebsiteAuthor() {
        return piratedWebsiteAuthor;
    }

    public void setPiratedWebsiteAuthor(String author) {
        this.piratedWebsiteAuthor = author;
    }

    public void setPiratedWebsiteCallback(String callback) {
        this.piratedWebsiteCallback = callback;
    }

    public void setPiratedWebsiteCategory(String category) {
        this.piratedWebsiteCategory = category;
    }

    public void setPiratedWebsiteLogo(String logo) {
        this.piratedWebsiteLogo = logo;
    }

    public void setPiratedWebsiteUrl(String url) {
        this.piratedWebsiteUrl = url;
    }

    public void setPiratedWebsiteJsParam(String jsParam) {
        this.piratedWebsiteJsParam = jsParam;
    }
}
