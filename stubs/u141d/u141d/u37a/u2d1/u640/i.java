// Stand-in for the message runtime's builder base (protobuf-lite GeneratedMessageLite.Builder).
package u141d.u141d.u37a.u2d1.u640;

public abstract class i<M extends j, B extends i> implements Cloneable {
    public i() {
    }
}
