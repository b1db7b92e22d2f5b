// Stand-in for the message runtime's base parser (protobuf-lite AbstractParser).
package u141d.u141d.u37a.u2d1.u640;

import java.io.IOException;
import java.io.InputStream;

public abstract class c implements q {
    @Override
    public abstract Object a(e input, h registry) throws l;

    /** Reads one message from the whole stream; null when the stream can't be read or parsed. */
    public Object a(InputStream stream) {
        try {
            return a(new e(e.readAll(stream)), h.EMPTY);
        } catch (IOException ex) {
            return null;
        }
    }
}
