/*
 * Integer setting that is loaded lazily once from storage and written as decimal text. The stored
 * entry is removed when the value equals the default.
 */
package app.reader.config.options;

public final class IntOption extends ConfigOption {
    public final int defaultValue;
    public int value;

    public IntOption(String group, String name, int defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public void setValue(int value) {
        if (isLoaded && this.value == value) {
            return;
        }

        this.value = value;
        isLoaded = true;
        if (value == defaultValue) {
            clearValue();
        } else {
            // The value is stored as plain decimal text, for example 42 becomes "42".
            writeValue("" + value);
        }
    }

    public int getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                try {
                    // Text that is not a number keeps the default, and the option is still marked
                    // loaded, so storage is not read again.
                    value = Integer.parseInt(string);
                } catch (NumberFormatException ignored) {
                }
            }
            isLoaded = true;
        }
        return value;
    }
}
