// Stand-in for the message runtime's message-or-builder marker (protobuf-lite MessageLiteOrBuilder).
package u141d.u141d.u37a.u2d1.u640;

public interface p {
}
