/*
 * Integer setting held within [minValue, maxValue]. The default, values being set, and values read
 * from storage are all clamped into that range. Values equal to the clamped default remove the
 * stored entry, and others are written as decimal text.
 */
package app.reader.config.options;

import app.util.text.builder.TextBuilder;

public final class IntRangeOption extends ConfigOption {
    public final int minValue;
    public final int maxValue;
    public final int defaultValue;
    public int value;

    public IntRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name);
        this.minValue = minValue;
        this.maxValue = maxValue;
        // The default is clamped too. For example, with min 1, max 10 and default 15, the default
        // becomes 10.
        this.defaultValue = defaultValue < minValue ? minValue : defaultValue > maxValue ? maxValue : defaultValue;
        this.value = this.defaultValue;
    }

    public void setValue(int value) {
        // Clamping happens before the equality check. With max 10 and a loaded value of 10,
        // setValue(20) becomes 10 and is skipped.
        value = value < minValue ? minValue : value > maxValue ? maxValue : value;
        if (isLoaded && this.value == value) {
            return;
        }

        this.value = value;
        isLoaded = true;
        // The comparison uses the clamped default, so an out-of-range requested default still
        // clears the entry when it is reached.
        if (value == defaultValue) {
            clearValue();
        } else {
            writeValue("" + value);
        }
    }

    public int getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                try {
                    // The local variable shadows the field, and the field is assigned only after
                    // clamping. For example, a stored "-3" with min 0 loads as 0.
                    int value = Integer.parseInt(string);
                    if (value < minValue) {
                        value = minValue;
                    } else if (value > maxValue) {
                        value = maxValue;
                    }
                    this.value = value;
                } catch (NumberFormatException ignored) {
                }
            }
            isLoaded = true;
        }
        return value;
    }

    @Override
    public String toString() {
        // The label text inside the brackets is fixed and does not follow this class's name.
        return TextBuilder.appendAndBuild(TextBuilder.create("ZLIntegerRangeOption [MinValue=").append(minValue)
                .append(", MaxValue=").append(maxValue)
                .append(", myDefaultValue=").append(defaultValue)
                .append(", myValue="), value, "]");
    }
}
