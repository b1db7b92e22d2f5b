// Stand-in for the message runtime's extension registry (protobuf-lite ExtensionRegistryLite); no extensions.
package u141d.u141d.u37a.u2d1.u640;

public final class h {
    public static final h EMPTY = new h();
}
