/*
 * Abstract key-value backend for settings, addressed by group and option name. Each constructed
 * instance replaces the static instance, so options use the most recently created storage.
 */
package app.reader.config.storage;

public abstract class OptionStorage {
    public static OptionStorage instance;

    public abstract String getValue(String group, String name, String defaultValue);

    public abstract void setValue(String group, String name, String value);

    public abstract void removeValue(String group, String name);

    public OptionStorage() {
        instance = this;
    }
}
