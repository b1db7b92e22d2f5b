package comment.danmu;

/**
 * Whether the danmu input dialog is open, so a second click opens no other.
 */
public class InputState {
    public static boolean inputVisible;
}
