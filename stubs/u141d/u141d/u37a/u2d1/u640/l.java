// Stand-in for the message runtime's parse failure (protobuf-lite InvalidProtocolBufferException).
package u141d.u141d.u37a.u2d1.u640;

import java.io.IOException;

public class l extends IOException {
    public l(String message) {
        super(message);
    }
}
