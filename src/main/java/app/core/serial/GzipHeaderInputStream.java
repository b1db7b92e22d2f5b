/*
 * Decodes Base64 through the platform stream and puts back gzip's two magic bytes, 31 and 139,
 * which GzipHeaderOutputStream replaced with 'u' and '{' before encoding. Each flag limits its
 * substitution to one time per stream.
 */
package app.core.serial;

import android.util.Base64InputStream;

import java.io.IOException;
import java.io.InputStream;

public class GzipHeaderInputStream extends Base64InputStream {

    public boolean firstMagicWritten = false;
    public boolean secondMagicWritten = false;

    public GzipHeaderInputStream(InputStream in, int flags) {
        super(in, flags);
    }

    @Override
    public int read() throws IOException {
        int c = super.read();
        if (!firstMagicWritten && c == 'u') {
            c = 31;
            firstMagicWritten = true;
        } else if (!secondMagicWritten && c == '{') {
            c = 139;
            secondMagicWritten = true;
        }

        return c;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = super.read(b, off, len);
        // A bulk read patches the first two bytes only when it returned at least two; a read of 0
        // or 1 bytes, or -1, leaves the flag unset so a later read tries again.
        if (!firstMagicWritten && read >= 2) {
            b[off] = 31;
            b[off + 1] = (byte) 139;
            firstMagicWritten = true;
        }

        return read;
    }
}
