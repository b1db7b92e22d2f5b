/*
 * Enum-typed setting that stores the constant's text and turns it back into a constant with
 * Enum.valueOf on the first getValue. Setting the default removes the stored entry.
 */
package app.reader.config.options;

import app.util.text.builder.TextBuilder;

public final class EnumOption<T extends Enum<T>> extends ConfigOption {
    public final T defaultValue;
    public T value;

    public EnumOption(String group, String name, T defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }

    public void setValue(T value) {
        if (isLoaded && this.value == value) {
            return;
        }

        this.value = value;
        isLoaded = true;
        if (value == defaultValue) {
            clearValue();
        } else {
            // The text written is toString, but reading matches the constant name. A round trip
            // therefore needs toString to return the name, as it does unless the enum overrides
            // it.
            writeValue(TextBuilder.create("").append(value.toString()).toString());
        }
    }

    public T getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                try {
                    // defaultValue must be non-null here, since its declaring class is used.
                    // Unknown names throw, and the throw is swallowed, so the default stays.
                    value = Enum.valueOf(defaultValue.getDeclaringClass(), string);
                } catch (Throwable ignored) {
                }
            }
            isLoaded = true;
        }
        return value;
    }
}
