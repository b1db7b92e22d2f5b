/*
 * Boolean setting that reads its stored text at most once, on the first getValue, and caches it in
 * value. A value equal to the default is never stored: setting it removes the entry, and any other
 * value is written as "true" or "false".
 */
package app.reader.config.options;

public final class BooleanOption extends ConfigOption {
    public final boolean defaultValue;
    public boolean value;

    public BooleanOption(String group, String name, boolean defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }

    public void setValue(boolean value) {
        // The skip applies only after loading, so a first setValue always writes or clears, even
        // when it matches the in-memory default.
        if (isLoaded && this.value == value) {
            return;
        }
        this.value = value;
        isLoaded = true;
        if (value == defaultValue) {
            clearValue();
        } else {
            writeValue(value ? "true" : "false");
        }
    }

    public boolean getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                // Stored text other than exactly "true" or "false" leaves the default in place,
                // and the option is still marked loaded.
                if ("true".equals(string)) {
                    value = true;
                } else if ("false".equals(string)) {
                    value = false;
                }
            }
            isLoaded = true;
        }
        return value;
    }
}
