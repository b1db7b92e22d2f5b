// Stand-in for the message runtime's wire-format writer (protobuf-lite CodedOutputStream).
package u141d.u141d.u37a.u2d1.u640;

import java.io.IOException;
import java.io.OutputStream;

public final class g {
    private final OutputStream out;

    public g(OutputStream out) {
        this.out = out;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    /** A bytes field. */
    public void b(int field, d value) throws IOException {
        writeTag(field, 2);
        writeVarint(value.bytes.length);
        out.write(value.bytes);
    }

    /** An embedded message field. */
    public void b(int field, j message) throws IOException {
        writeTag(field, 2);
        writeVarint(message.b());
        message.a(this);
    }

    /** An int32 field. */
    public void d(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** An enum field. */
    public void c(int field, int value) throws IOException {
        d(field, value);
    }

    /** A bool field. */
    public void a(int field, boolean value) throws IOException {
        writeTag(field, 0);
        writeVarint(value ? 1 : 0);
    }

    public void flush() throws IOException {
        out.flush();
    }

    static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /** Size of a field tag. */
    public static int c(int field) {
        return varintSize(field << 3);
    }

    /** Size of a bytes field. */
    public static int a(int field, d value) {
        return c(field) + varintSize(value.bytes.length) + value.bytes.length;
    }

    /** Size of an enum field. */
    public static int a(int field, int value) {
        return b(field, value);
    }

    /** Size of an embedded message field. */
    public static int a(int field, j message) {
        int size = message.b();
        return c(field) + varintSize(size) + size;
    }

    /** Size of an int32 field. */
    public static int b(int field, int value) {
        return c(field) + (value >= 0 ? varintSize(value) : 10);
    }
}
