package app.reader.search;

/**
 * Text searched for in a model; with ignoreCase both the pattern and the text are compared in
 * lower case.
 */
public class SearchPattern {
    public final boolean ignoreCase;
    public final char[] chars;

    public SearchPattern(String pattern, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        this.chars = (ignoreCase ? pattern.toLowerCase() : pattern).toCharArray();
    }

    /** Whether the pattern stands at data[pos], pos counted from the start of data. */
    public boolean matchesAt(char[] data, int pos, int end) {
        if (pos + chars.length > end) {
            return false;
        }
        for (int i = 0; i < chars.length; i++) {
            char c = data[pos + i];
            if (ignoreCase) {
                c = Character.toLowerCase(c);
            }
            if (c != chars[i]) {
                return false;
            }
        }
        return true;
    }
}
