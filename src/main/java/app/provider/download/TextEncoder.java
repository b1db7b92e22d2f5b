package app.provider.download;

/**
 * Turns a book name into the name its downloaded file is stored under: characters that a file
 * name can't hold become '_'.
 */
public final class TextEncoder {

    private TextEncoder() {
    }

    /** The name with path separators, reserved and control characters replaced; null stays null. */
    public static String encode(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
