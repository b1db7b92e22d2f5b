/*
 * Plain holder for one book's name, cover URL, author, current chapter id and name, numeric gid
 * and reading progress, each with a getter and a setter that do no checks.
 */
package com.baidu.searchbox.discovery.novel.database;

public class NovelBookInfo {
    public String name;
    public String coverUrl;
    public String author;
    public String currentChapterId;
    public String currentChapterName;
    public long gid;
    public float progress;

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCurrentChapterId() {
        return currentChapterId;
    }

    public String getCurrentChapterName() {
        return currentChapterName;
    }

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public float getProgress() {
        return progress;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setCurrentChapterName(String currentChapterName) {
        this.currentChapterName = currentChapterName;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Lists progress before the chapter fields rather than in field order; a null string prints as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "NovelBookInfo{" +
                "name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", author='" + author + '\'' +
                ", progress=" + progress +
                ", currentChapterId='" + currentChapterId + '\'' +
                ", currentChapterName='" + currentChapterName + '\'' +
                ", gid=" + gid +
                '}';
    }
}
