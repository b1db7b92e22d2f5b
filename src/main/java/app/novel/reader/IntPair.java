/*
 * Declares a class whose only member is a constructor taking two ints.
 */
package app.novel.reader;

public class IntPair {
    public IntPair(int first, int second) {
    }
}
