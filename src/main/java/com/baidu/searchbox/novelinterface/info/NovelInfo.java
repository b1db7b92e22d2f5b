/*
 * Plain holder for one novel-reading record: novel and chapter names, id, user sex, category, a
 * page content label, a reading duration and a string map of extra values, each with a getter and
 * setter, plus a debug string form. Fields are public, so callers may set them directly or through
 * the setters. Nothing is validated or defaulted: every reference field starts null and
 * readerDuration starts at 0.
 */
package com.baidu.searchbox.novelinterface.info;

import java.util.HashMap;

public class NovelInfo {
    public String novelName;
    public String chapterName;
    public String novelId;
    public String userSex;
    public String novelCategory;
    /**
     * Being a primitive long, it reads 0 until set, so an unset duration cannot be told apart from
     * a real zero.
     */
    public long readerDuration;
    public String pageContentLabel;
    /**
     * The map is kept and handed out by reference: setExtInfo stores the caller's map and
     * getExtInfo returns that same object, so a change made on either side is seen by the other.
     */
    public HashMap<String, String> extInfo;

    public String getChapterName() {
        return chapterName;
    }

    public HashMap<String, String> getExtInfo() {
        return extInfo;
    }

    public String getNovelCategory() {
        return novelCategory;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getPageContentLabel() {
        return pageContentLabel;
    }

    public long getReaderDuration() {
        return readerDuration;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setExtInfo(HashMap<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    public void setNovelCategory(String novelCategory) {
        this.novelCategory = novelCategory;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public void setPageContentLabel(String pageContentLabel) {
        this.pageContentLabel = pageContentLabel;
    }

    public void setReaderDuration(long readerDuration) {
        this.readerDuration = readerDuration;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes without escaping, so an unset field prints as
        // 'null', and a value holding a quote gives ambiguous output. pageContentLabel comes
        // before readerDuration here, not in declaration order. extInfo uses HashMap's own format,
        // whose entry order is not fixed. Example: only novelName "A" set gives
        // NovelInfo{novelName='A', chapterName='null', ..., readerDuration=0, extInfo=null}.
        final StringBuilder sb = new StringBuilder();
        sb.append("NovelInfo{");
        sb.append("novelName='").append(novelName).append('\'');
        sb.append(", chapterName='").append(chapterName).append('\'');
        sb.append(", novelId='").append(novelId).append('\'');
        sb.append(", userSex='").append(userSex).append('\'');
        sb.append(", novelCategory='").append(novelCategory).append('\'');
        sb.append(", pageContentLabel='").append(pageContentLabel).append('\'');
        sb.append(", readerDuration=").append(readerDuration);
        sb.append(", extInfo=").append(extInfo);
        sb.append('}');
        return sb.toString();
    }
}
