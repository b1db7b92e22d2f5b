/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package reader.data.pirated;

public class AdPlaceholder {
}
