/*
 * Long setting that is loaded lazily once from storage and written as decimal text. The stored
 * entry is removed when the value equals the default.
 */
package app.reader.config.options;



import app.reader.novel.core.menu.BookInfoHelper;
public final class LongOption extends ConfigOption {
    public final long defaultValue;
    public long value;

    public LongOption(String group, String name, long defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public void setValue(long value) {
        // Before the first load, a set always reaches storage, even if the value matches the
        // in-memory default.
        if (isLoaded && this.value == value) {
            return;
        }

        this.value = value;
        isLoaded = true;
        if (value == defaultValue) {
            clearValue();
        } else {
            // The value is stored as decimal text, for example 5000 becomes "5000".
            writeValue("" + value);
        }
    }

    public long getValue() {
        if (!isLoaded) {
            String string = readValue(null);
            if (string != null) {
                // Parsing goes through BookInfoHelper, and no exception is caught here.
                value = BookInfoHelper.parseLongOrDefault(string);
            }
            isLoaded = true;
        }
        return value;
    }
}
