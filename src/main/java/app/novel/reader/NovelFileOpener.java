/*
 * Opens a local text file in the reader. openFromIntent picks type 4 or 5 from the calling package
 * and passes the file to openFile. openFile checks that the file exists and takes its base name.
 * It keys the book by the lowercase hex MD5 of the file name. It then reuses the shelf entry
 * stored under that key, or builds a new one, and hands it to NovelManager.openBook. A missing
 * file, or any exception in openFromIntent, shows a toast. An empty path, or a key or name that
 * cannot be built, returns without one.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;

public abstract class NovelFileOpener {

    static {
        boolean debug = AppEnv.isDebug;
        new File("/");
    }


    /**
     * A null intent or any other exception thrown here or inside openFile ends in the catch below:
     * a toast is shown and nothing is rethrown.
     */
    public static void openFromIntent(Intent intent, String fileName) {
        try {
            int type;
            String pkg = intent.getStringExtra("package");
            // 4 when the request comes from this app itself, otherwise 5
            if (!TextUtils.isEmpty(pkg) && pkg.equalsIgnoreCase(AppEnv.getAppContext().getPackageName())) {
                type = 4;
            } else {
                type = 5;
            }
            openFile(fileName, type);
        } catch (Exception e) {
            ToastBuilder.makeText(AppEnv.getAppContext(),
                    "获取不到该文件，无法打开").show(false);
        }
    }

    public static void openFile(String path, int type) {
        // Any other type is coerced, e.g. 0 becomes 4.
        if (type != 4 && type != 5) {
            type = 4;
        }
        // A null or empty path returns silently, with no toast.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = AppEnv.getAppContext();
        File file = new File(path);
        if (file.exists()) {
            String filePath = file.getPath();
            // Base name without extension, e.g. "/sdcard/a/book.txt" gives "book". A name with no
            // dot of its own is kept whole.
            int nameStart = filePath.lastIndexOf("/") + 1;
            int dotIndex = filePath.lastIndexOf(".");
            String fileName = filePath.substring(nameStart,
                    dotIndex >= nameStart ? dotIndex : filePath.length());
            // The key is computed from the file name alone, not the path or the contents, so two
            // files with the same name in different folders give the same key.
            String md5 = null;
            if (!TextUtils.isEmpty(file.getName())) {
                String name = file.getName();
                if (name != null) {
                    char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                    MessageDigest messagedigest = null;
                    // getBytes uses the platform default charset, so the bytes hashed depend on
                    // it.
                    byte[] data = name.getBytes();
                    try {
                        messagedigest = MessageDigest.getInstance("MD5");
                        messagedigest.update(data);
                        byte[] digest = messagedigest.digest();
                        char[] chars = new char[digest.length * 2];
                        int index = 0;
                        for (byte b : digest) {
                            // Each byte becomes two hex digits, high nibble first. Masking with
                            // 0xf drops the sign extension, e.g. byte 0xA5 (-91) gives 'a' then
                            // '5'.
                            chars[index++] = HEX_DIGITS[b >>> 4 & 0xf];
                            chars[index++] = HEX_DIGITS[b & 0xf];
                        }
                        md5 = new String(chars);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The base name can be empty, e.g. "/sdcard/.txt" has its dot right at the name start,
            // so the name is empty and nothing is opened.
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(md5)) {
                OnlineBookInfo onlineBookInfo = (OnlineBookInfo) NovelBookManager.getInstance().getBookByTxtId(md5);
                if (onlineBookInfo != null) {
                    // The path is compared case-insensitively, and the record is persisted only
                    // when its path has changed.
                    if (!filePath.equalsIgnoreCase(onlineBookInfo.novelSrc)) {
                        onlineBookInfo.novelSrc = filePath;
                        NovelBookManager.getInstance().updateBook(onlineBookInfo);
                    }
                    // type is set after updateBook, so the new type is carried only by the object
                    // passed to openBook, not by that update.
                    onlineBookInfo.type = type;
                }
                if (onlineBookInfo == null) {
                    onlineBookInfo = new OnlineBookInfo();
                    // The current time in milliseconds becomes the groupId, which openBook turns
                    // into the string book id. remark holds the MD5 key, which ProgressUpdateTask
                    // reads back for type 4 progress.
                    onlineBookInfo.groupId = System.currentTimeMillis();
                    onlineBookInfo.remark = md5;
                    onlineBookInfo.novelSrc = filePath;
                    onlineBookInfo.type = type;
                    onlineBookInfo.novelName = fileName;
                    onlineBookInfo.extraInfo = "1";
                }
                NovelManager.getInstance().openBook(context, onlineBookInfo, false);
            }
        } else {
            // A file that does not exist shows the string resource as a toast.
            String tip = context.getString(R.string.novel_txt_file_no_exists_tips);
            ToastBuilder.makeText(context, tip).show(false);
        }
    }
}
