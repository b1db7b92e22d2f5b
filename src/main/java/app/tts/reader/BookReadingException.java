package app.tts.reader;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.toast.ToastBuilder;

public final class BookReadingException extends Exception {
    /**
     * The message comes from the "bookReadingException" resource child, with "%s" replaced by the
     * given text.
     */
    public BookReadingException(String str, String str2, ZLFile zLFile) {
        super(ToastBuilder.of("bookReadingException").child(str).text().replace("%s", str2));
    }

    /**
     * Same as above, but "%s" is replaced with the file's path.
     */
    public BookReadingException(String str, ZLFile zLFile) {
        super(ToastBuilder.of("bookReadingException").child(str).text().replace("%s", zLFile.getPath()));
    }
}
