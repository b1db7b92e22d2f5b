/*
 * Base64-encodes written data through the platform stream but overwrites the first two bytes it
 * receives with the characters 'u' and '{', hiding the gzip magic header that
 * GzipHeaderInputStream later restores. The two flags record which of the two positions has
 * already been replaced, so split writes still hit exactly those bytes.
 */
package app.core.serial;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class GzipHeaderOutputStream extends Base64OutputStream {

    public boolean firstMagicWritten = false;
    public boolean secondMagicWritten = false;

    public GzipHeaderOutputStream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // The incoming byte is dropped, not shifted: the first call emits 'u' and the second '{'
        // in place of whatever was passed.
        if (!firstMagicWritten) {
            super.write((int) 'u');
            firstMagicWritten = true;
        } else if (!secondMagicWritten) {
            super.write((int) '{');
            secondMagicWritten = true;
        } else {
            super.write(oneByte);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Edits the caller's array in place before encoding; e.g. a chunk 1f 8b 08 with no flag
        // set goes out as 'u' '{' 08, and any chunk after a lone 'u' has its first byte turned
        // into '{'.
        if (firstMagicWritten && !secondMagicWritten && len > 0 && b.length - off > 0) {
            b[off] = '{';
            secondMagicWritten = true;
        } else if (!firstMagicWritten && len == 1 && b.length - off > 0) {
            b[off] = 'u';
            firstMagicWritten = true;
        } else if (!firstMagicWritten && len > 1 && b.length - off > 1) {
            b[off] = 'u';
            firstMagicWritten = true;
            b[off + 1] = '{';
            secondMagicWritten = true;
        }
        super.write(b, off, len);
    }

}
