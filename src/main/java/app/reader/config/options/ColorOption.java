/*
 * ColorMode setting that parses its stored text with ColorMode.parse on the first getValue and
 * then returns the cached value.
 */
package app.reader.config.options;

import novel.core.engine.view.color.ColorMode;

public final class ColorOption extends ConfigOption {
    public final ColorMode defaultValue;
    public ColorMode value;

    public ColorOption(String group, String name, ColorMode defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }

    public ColorMode getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                // A null read means nothing usable is stored, so the constructor's default stays.
                value = ColorMode.parse(string);
            }
            isLoaded = true;
        }
        return value;
    }
}
