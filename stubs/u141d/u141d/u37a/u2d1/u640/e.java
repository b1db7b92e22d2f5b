// Stand-in for the message runtime's wire-format reader (protobuf-lite CodedInputStream).
package u141d.u141d.u37a.u2d1.u640;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class e {
    private final InputStream in;
    private long position;
    private long limit = Long.MAX_VALUE;
    private int lastTag;

    public e(InputStream in) {
        this.in = in;
    }

    public e(byte[] data) {
        this(new java.io.ByteArrayInputStream(data));
    }

    private int readByteOrEnd() throws IOException {
        if (position >= limit) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    private int readByte() throws IOException {
        int b = readByteOrEnd();
        if (b < 0) {
            throw new l("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return b;
    }

    private long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new l("CodedInputStream encountered a malformed varint.");
    }

    private byte[] readRaw(int size) throws IOException {
        if (size < 0) {
            throw new l("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) readByte();
        }
        return out;
    }

    /** The next field tag, or 0 at the end of the input (or of the current message). */
    public int e() throws IOException {
        int first = readByteOrEnd();
        if (first < 0) {
            lastTag = 0;
            return 0;
        }
        long result = first & 0x7F;
        if ((first & 0x80) != 0) {
            for (int shift = 7; shift < 35; shift += 7) {
                int b = readByte();
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    break;
                }
            }
        }
        lastTag = (int) result;
        if ((lastTag >>> 3) == 0) {
            throw new l("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** Skips the field of the given tag; false when the tag ends a group. */
    public boolean b(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                readRaw(8);
                return true;
            case 2:
                readRaw((int) readVarint());
                return true;
            case 3:
                int t;
                do {
                    t = e();
                } while (t != 0 && b(t));
                return true;
            case 4:
                return false;
            case 5:
                readRaw(4);
                return true;
            default:
                throw new l("Protocol message tag had invalid wire type.");
        }
    }

    /** A length-delimited bytes field. */
    public d b() throws IOException {
        return new d(readRaw((int) readVarint()));
    }

    /** A varint int32 (or enum) field. */
    public int d() throws IOException {
        return (int) readVarint();
    }

    /** A bool field. */
    public boolean a() throws IOException {
        return readVarint() != 0;
    }

    /** A length-delimited embedded message, read by the given parser. */
    @SuppressWarnings("unchecked")
    public <T> T a(q<T> parser, h registry) throws IOException {
        int length = (int) readVarint();
        long oldLimit = limit;
        limit = position + length;
        if (limit > oldLimit) {
            throw new l("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        T result = parser.a(this, registry);
        while (position < limit) {
            readByte();
        }
        limit = oldLimit;
        return result;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
