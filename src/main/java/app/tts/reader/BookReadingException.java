/*
 * Checked exception whose message is the bookReadingException resource for the key, with %s
 * replaced by the given text or by the file's path.
 */
package app.tts.reader;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.lib.core.res.ResourceText;

public final class BookReadingException extends Exception {
    /**
     * The file is not used here; only the text fills %s.
     */
    public BookReadingException(String key, String text, ZLFile zLFile) {
        super(ResourceText.of("bookReadingException").with(key).build().replace("%s", text));
    }

    public BookReadingException(String key, ZLFile zLFile) {
        // zLFile must not be null, since its path fills %s.
        super(ResourceText.of("bookReadingException").with(key).build().replace("%s", zLFile.getPath()));
    }
}
