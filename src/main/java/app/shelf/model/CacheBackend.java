/*
 * Abstract base type with no members, used as the shared store type in UpdateState.
 */
package app.shelf.model;

public abstract class CacheBackend {
}
