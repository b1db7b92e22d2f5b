/*
 * Empty marker interface with no methods, so implementing it adds only a type.
 */
package reader.preference;

public interface Marker {
}
