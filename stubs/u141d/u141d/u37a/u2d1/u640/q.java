// Stand-in for the message runtime's parser (protobuf-lite Parser).
package u141d.u141d.u37a.u2d1.u640;

public interface q<T> {
    /** Reads one message from the input. */
    T a(e input, h registry) throws l;
}
