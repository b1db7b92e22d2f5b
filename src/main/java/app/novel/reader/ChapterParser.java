/*
 * Builds the chapter table of contents for a plain-text novel file and returns the list held by
 * the NovelManager singleton, so every caller shares and overwrites one list. A cached catalog
 * with more than 100 entries is copied as-is. Otherwise the file is read once for its first
 * non-blank line and again in 4096-char blocks that are scanned for "第…章"-style headings. All
 * positions count decoded characters in the detected charset, not bytes.
 */
package app.novel.reader;

import android.text.TextUtils;

import app.browser.bridge.AppEnv;
import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import novel.shelf.guide.NovelHelper;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ChapterParser {
    //按段读取，提取目录
    public static final Pattern chapterPattern = Pattern.compile("第[1234567890一二三四五六七八九十零百千壹贰叁肆伍陆柒捌玖拾佰仟]{1,7}([章卷节篇集部话回])\\s{1,10}\\S{0,30}");

    public static final char[] readBuffer = new char[4096];

    /**
     * Returns null for an empty path, a missing or zero-length file, or an exception during the
     * scan. Chapter IDs take the form novelId + "_" + index.
     */
    public static ChapterList loadChapters(String novelId, String novelPath, String catalogUrl) {
        // 读取书籍目录链表
        if (TextUtils.isEmpty(novelPath)) {
            return null;
        }

        File file = new File(novelPath);
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        NovelManager manager = NovelManager.getInstance();
        if(manager.chapterList == null){
            manager.chapterList = new ChapterList(); // 目录
        }
        ChapterList chapterList = manager.chapterList;
        if(chapterList == null){
            return null;
        }
        // 获取文件编码
        String charset = NovelManager.getInstance().detectCharset(AppEnv.getAppContext(), novelPath);

        Pattern patChapter = chapterPattern;

        // 统计文件总字符数，读取失败时为0
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        BufferedReader br = null;
        // Total decoded characters, used as the upper bound for heading positions and as the end
        // of the last chapter. It stays 0 if counting fails, and then only a heading at position 0
        // passes the bound.
        int countCharNum = 0;
        File countFile = new File(novelPath);
        if (countFile.exists()) {
            try {
                fis = new FileInputStream(countFile);
                bis = new BufferedInputStream(fis);
                if (countFile.length() > 0) {
                    br = new BufferedReader(new InputStreamReader(bis, NovelManager.getInstance().detectCharset(AppEnv.getAppContext(), novelPath)));
                    char[] buffer = new char[4096];
                    int bytes = 0;
                    while ((bytes = br.read(buffer)) != -1)
                        countCharNum += bytes;
                }
            } catch (Exception e) {
                NovelHelper.printIfDebug(e);
                countCharNum = 0;
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                    if (bis != null)
                        bis.close();
                    if (br != null)
                        br.close();
                } catch (Exception e) {
                    NovelHelper.printIfDebug(e);
                }
            }
        }
        if (chapterList.size() > 0) {
            ArrayList<Chapter> chapters = chapterList.chapters;
            if(chapters!=null) {
                chapters.clear();
            }
        }

        DownloadBatch batch = NovelUtility.loadCatalogWithFallback(catalogUrl);
        // A catalog of 100 entries or fewer falls through to scanning. Null items are skipped, but
        // the index still advances, so numbering keeps gaps where they were.
        if (batch != null && batch.getItems()!=null && batch.getItems().size() > 100) {
            int size = batch.getItems().size();
            for (int i = 0; i < size; i++) {
                CatalogItem catalogItem = (CatalogItem) batch.getItems().get(i);
                if (catalogItem == null)
                    continue;
                Chapter chapter = new Chapter();
                chapter.id = novelId + "_" + i;
                chapter.number = i;
                catalogItem.getChapterId();
                chapter.title = catalogItem.getTitle();
                chapter.startPos = catalogItem.getContentOffsetStart();
                chapter.setEndPos(catalogItem.getContentOffsetEnd());
                chapterList.add(chapter);
            }
            return chapterList;
        }
        // 第一章
        String firstLine = "";
        File firstFile=new File(novelPath);
        if (firstFile.exists()) {
            try {
                fis = new FileInputStream(firstFile);
                bis = new BufferedInputStream(fis);
                if (firstFile.length() > 0) {
                    br = new BufferedReader(new InputStreamReader(bis, NovelManager.getInstance().detectCharset(AppEnv.getAppContext(), novelPath)));
                    while ((firstLine = br.readLine()) != null) {
                        firstLine = firstLine.replaceAll("\u3000", "");
                        firstLine = firstLine.trim();
                        if (!TextUtils.isEmpty(firstLine)) {
                            break;
                        }
                    }

                }
            } catch (RuntimeException e) {
                NovelHelper.printIfDebug(e);
                firstLine = null;
            } catch (Exception e) {
                NovelHelper.printIfDebug(e);
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                    if (bis != null)
                        bis.close();
                    if (br != null)
                        br.close();
                } catch (Exception e) {
                    NovelHelper.printIfDebug(e);
                }
            }
        }
        // Keeps only the matched heading as chapter 0's title, so the scan below sees the same
        // text at that spot and updates chapter 0 instead of adding a duplicate.
        if (!TextUtils.isEmpty(firstLine)) {
            Matcher matcher = patChapter.matcher(firstLine);
            if (matcher.find()) {
                String find = matcher.group();
                char firstChar = find.charAt(0);
                if (firstChar == '第')
                    firstLine = find;
            }
        }
        Chapter chapter = new Chapter();
        chapter.id = novelId + "_" + 0;
        chapter.number = 0;
        chapter.startPos = 0;
        chapter.title = firstLine;
        chapterList.add(chapter);

        BufferedReader reader = null;
        FileInputStream ins = null;
        try {
            //按段读取正文、提取目录
            int charNum = 0;//读取的总字数
            String content;
            int chapterNum = 1;

            ins = new FileInputStream(file);
            BufferedInputStream inb = new BufferedInputStream(ins);
            reader = new BufferedReader(new InputStreamReader(inb, charset));
            int bytes = 0;
            while ((bytes = reader.read(readBuffer)) != -1) {
                // Only the chars filled by this read are converted. A heading split across two
                // 4096-char reads is not matched.
                content = new String(readBuffer, 0, bytes);
                Matcher matcher = patChapter.matcher(content);
                while (matcher.find()) {
                    boolean isContinuedChapter = true; //是否延续上一章标题
                    String find = matcher.group();
                    char firstChar = find.charAt(0);
                    if (firstChar == '第') {//第X章
                        // Ends the chapter being built at the heading. For example, a match at
                        // start 10 in the block beginning at 4096 ends it at 4106.
                        chapter.setEndPos(charNum + matcher.start());//上一个链表的终止位置
                        if (charNum + matcher.start() <= countCharNum) {
                            // A heading equal to the current title updates that chapter in place,
                            // and chapterNum is not advanced.
                            if (!find.equals(chapter.title)) {//章节标题变了
                                isContinuedChapter = false;
                                chapter = new Chapter();//新建一个链表
                            }
                            chapter.id = novelId + "_" + (chapterNum);//章节ID
                            chapter.number = chapterNum;//章节号
                            // The \s run can span a line break, so "第三章\r\n正文" is cut to "第三章".
                            if (find.contains("\r\n")) {//去除结尾的换行符
                                find = find.substring(0, find.indexOf("\r\n"));
                            }
                            chapter.title = find;//章节名称
                            // The body starts right after the title. For example, "第二章 归来" (6
                            // chars) at start 10 in block 4096 gives 4112.
                            chapter.startPos = charNum + matcher.start() + (TextUtils.isEmpty(find) ? 0 : find.length());
                            if (!isContinuedChapter) {
                                chapterList.add(chapter);
                                chapterNum++;
                            }
                        }
                    }
                }
                // Adds the chars actually read, so a short final block keeps offsets exact.
                charNum += bytes;
            }
            // 最后一章的终止位置
            chapter.setEndPos(countCharNum - 1);
            // Reached only after a full scan. An exception earlier returns null with the shared
            // list partly filled.
            NovelUtility.saveCatalog(NovelManager.getInstance().buildChapters(catalogUrl, chapterList), catalogUrl);
            return chapterList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
