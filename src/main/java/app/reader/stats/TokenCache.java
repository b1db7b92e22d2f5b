/*
 * Returns one shared Token per name, creating and storing it on the first request. Example: two
 * getToken("a") calls return the same instance, and a null name works as its own HashMap key.
 */
package app.reader.stats;

import java.util.HashMap;

public abstract class TokenCache {
    public static HashMap<String, Token> tokens = new HashMap<>();

    public static Token getToken(String name) {
        Token token = tokens.get(name);
        if (token != null) {
            return token;
        }
        Token newToken = new Token(name);
        tokens.put(name, newToken);
        return newToken;
    }
}
