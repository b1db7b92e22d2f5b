// Stand-in for the message runtime's immutable byte string (protobuf-lite ByteString).
package u141d.u141d.u37a.u2d1.u640;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class d {
    public static final d EMPTY = new d(new byte[0]);

    final byte[] bytes;

    d(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The UTF-8 bytes of the text. */
    public static d a(String text) {
        return new d(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether the bytes are well-formed UTF-8. */
    public boolean a() {
        try {
            StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }

    /** The bytes decoded as UTF-8. */
    public String b() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d && Arrays.equals(bytes, ((d) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
