/*
 * Empty interface that declares no methods and marks a type only.
 */
package app.reader.state;

public interface Marker {
}
