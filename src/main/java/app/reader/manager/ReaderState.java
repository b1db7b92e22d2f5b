package app.reader.manager;

/**
 * The host's speech (TTS) state for the open book: whether multi-role (AI) reading is switched on
 * and allowed for the chapter, and the user's rights to it (member, unlimited, granted trial).
 */
public class ReaderState {
    /** Multi-role reading is switched on by the host. */
    public boolean enabled;
    /** The current chapter may be read with multiple roles. */
    public boolean allowed;
    public boolean available;
    public boolean multiRoleSupported;
    /** No time limit on multi-role reading. */
    public boolean unlimited;
    public boolean vip;
    public boolean granted;
    public boolean hasAiPermission;
    /** The member's remaining multi-role time, as the host words it. */
    public String vipRemaining;
    /** Speech starts by itself when the book opens. */
    public boolean autoPlay;
}
