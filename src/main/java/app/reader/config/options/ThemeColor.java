/*
 * Color setting holding an ArgbColor. It parses the stored decimal ARGB integer on the first
 * getValue and caches the result.
 */
package app.reader.config.options;

import app.reader.config.options.ArgbColor;

public final class ThemeColor extends ConfigOption {
    public final ArgbColor defaultValue;
    public ArgbColor value;

    public ThemeColor(String groupName, String optionName, ArgbColor defaultValue) {
        super(groupName, optionName);
        // A null default becomes new ArgbColor(0), so value is never null and getArgb is always
        // callable.
        this.defaultValue = defaultValue != null ? defaultValue : new ArgbColor(0);
        value = ThemeColor.this.defaultValue;
    }

    public ArgbColor getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                try {
                    int intValue = Integer.parseInt(string);
                    // A new ArgbColor is created only when the stored integer differs, so an
                    // unchanged stored value keeps the default instance.
                    if (value.getArgb() != intValue) {
                        value = new ArgbColor(intValue);
                    }
                } catch (NumberFormatException ignored) {

                }
            }
            isLoaded = true;
        }
        return value;
    }
}
