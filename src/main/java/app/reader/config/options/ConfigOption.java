/*
 * Base for typed settings, holding the group and option names that key entries in the shared
 * OptionStorage.instance. It also carries the isLoaded flag that subclasses use to read storage
 * only once. Every read, write and removal does nothing when no storage instance exists.
 */
package app.reader.config.options;

import android.text.TextUtils;

import app.reader.config.storage.OptionStorage;

public abstract class ConfigOption {
    public final String groupName;
    public final String optionName;
    public boolean isLoaded;

    public final String readValue(String defaultValue) {
        String value;
        // Only a non-empty stored string replaces the fallback. With a stored "" and a fallback of
        // "x", the result is "x". With a fallback of null, the result is null.
        if (OptionStorage.instance != null && !TextUtils.isEmpty(value = OptionStorage.instance.getValue(groupName, optionName, defaultValue))) {
            defaultValue = value;
        }
        return defaultValue;
    }

    public final void writeValue(String value) {
        if (OptionStorage.instance != null) {
            OptionStorage.instance.setValue(groupName, optionName, value);
        }
    }

    public final void clearValue() {
        if (OptionStorage.instance != null) {
            OptionStorage.instance.removeValue(groupName, optionName);
        }
    }

    public ConfigOption(String groupName, String optionName) {
        // Both names must be non-null, since intern is called on them.
        this.groupName = groupName.intern();
        this.optionName = optionName.intern();
        isLoaded = false;
    }
}
