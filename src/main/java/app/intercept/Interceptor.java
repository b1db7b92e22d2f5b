/*
 * Empty abstract base with no members; InterceptChain stores values of this type.
 */
package app.intercept;

public abstract class Interceptor {
}
