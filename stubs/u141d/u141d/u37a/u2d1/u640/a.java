// Stand-in for the message runtime's builder helpers (protobuf-lite AbstractMessageLite.Builder).
package u141d.u141d.u37a.u2d1.u640;

public final class a {
    private a() {
    }

    /** The error for building a message whose required fields are missing. */
    public static RuntimeException a(j message) {
        return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
    }
}
