/*
 * Wallpaper-name setting whose default and set values are interned, so setValue can compare them
 * by identity. Storing the default removes the entry.
 */
package app.reader.config.options;

public final class ThemeWallpaper extends ConfigOption {
    public final String defaultValue;
    public String value;

    public ThemeWallpaper(String groupName, String optionName, String defaultValue) {
        super(groupName, optionName);
        // A null default becomes an empty string, which keeps value non-null.
        this.defaultValue = defaultValue != null ? defaultValue.intern() : "";
        value = this.defaultValue;
    }

    public String getValue() {
        if (!isLoaded) {
            // Passing the default as the fallback means an absent or empty stored value yields the
            // default.
            String string = readValue(defaultValue);
            if (string != null) {
                value = string;
            }
            isLoaded = true;
        }
        return value;
    }

    public void setValue(String value) {
        // A null name is ignored entirely. It neither clears nor marks the option loaded.
        if (value == null) {
            return;
        }
        // Values are interned, so identity comparison is enough
        value = value.intern();
        if (isLoaded && this.value == value) {
            return;
        }
        this.value = value;
        if (value == defaultValue) {
            clearValue();
        } else {
            writeValue(value);
        }
        isLoaded = true;
    }
}
