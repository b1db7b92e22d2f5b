package novel.reader.app.text.util;

/**
 * Quotation checks for cutting text into sentences.
 */
public final class QuoteUtils {
    private QuoteUtils() {
    }

    /**
     * Whether every quotation opened in the text is closed: as many opening as closing curly
     * quotes, and an even number of straight double quotes. Null or empty text is balanced.
     */
    public static boolean isBalanced(String text) {
        if (text == null) {
            return true;
        }
        int open = 0;
        int close = 0;
        int straight = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u201c') {
                open++;
            } else if (c == '\u201d') {
                close++;
            } else if (c == '"') {
                straight++;
            }
        }
        return open == close && straight % 2 == 0;
    }
}
