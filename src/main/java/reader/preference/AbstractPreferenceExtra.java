/*
 * Declares another empty abstract class that carries no state or behavior.
 */
package reader.preference;

public abstract class AbstractPreferenceExtra {
}
