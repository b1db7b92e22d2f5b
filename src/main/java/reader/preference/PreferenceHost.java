/*
 * Empty interface with no methods; PreferenceFragment implements it.
 */
package reader.preference;

public interface PreferenceHost {
}
