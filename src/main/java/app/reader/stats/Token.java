/*
 * Object that TokenCache creates for each new name. The constructor keeps nothing of its name, so
 * tokens differ only by identity.
 */
package app.reader.stats;

public class Token {

    public Token(String name) {
    }
}
