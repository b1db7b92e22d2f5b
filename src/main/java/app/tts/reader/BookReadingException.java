package app.tts.reader;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.lib.core.res.ResourceText;

public final class BookReadingException extends Exception {
    /**
     * The message comes from the "bookReadingException" resource child, with "%s" replaced by the
     * given text.
     */
    public BookReadingException(String str, String str2, ZLFile zLFile) {
        super(ResourceText.of("bookReadingException").with(str).build().replace("%s", str2));
    }

    /**
     * Same as above, but "%s" is replaced with the file's path.
     */
    public BookReadingException(String str, ZLFile zLFile) {
        super(ResourceText.of("bookReadingException").with(str).build().replace("%s", zLFile.getPath()));
    }
}
