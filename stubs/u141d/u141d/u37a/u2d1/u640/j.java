// Stand-in for the message runtime's message base (protobuf-lite GeneratedMessageLite).
package u141d.u141d.u37a.u2d1.u640;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class j implements p {
    public j() {
    }

    public j(i builder) {
    }

    /** Writes the fields. */
    public abstract void a(g output) throws IOException;

    /** The encoded size. */
    public abstract int b();

    /** Whether all required fields are set. */
    public abstract boolean a();

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(b());
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    public void writeTo(OutputStream stream) throws IOException {
        g output = new g(stream);
        a(output);
        output.flush();
    }
}
