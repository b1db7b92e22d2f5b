/*
 * String-list setting whose value is stored as a single string joined with separator. Setting a
 * list equal to the default removes the stored entry instead of writing it.
 */
package app.reader.config.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.CidUtils;
public class StringListOption extends ConfigOption {
    public final List<String> defaultValue;
    public List<String> value;
    public final String separator;

    public StringListOption(String group, String name, List<String> defaultValue, String separator) {
        super(group, name);
        // A null default becomes an immutable empty list, so value is never null.
        this.defaultValue = defaultValue == null ? Collections.<String>emptyList() : defaultValue;
        this.value = this.defaultValue;
        this.separator = separator;
    }

    public void setValue(List<String> value) {
        // Null is treated as an empty list, so clearing the list compares and stores like any
        // other value.
        if (value == null) {
            value = Collections.emptyList();
        }

        // List equals compares element by element in order, so the same strings in a different
        // order count as a change.
        if (isLoaded && this.value.equals(value)) {
            return;
        }

        // A copy is kept, so later changes to the caller's list do not alter value.
        this.value = new ArrayList<>(value);
        if (value.equals(defaultValue)) {
            clearValue();
        } else {
            // The list is written as one string built by CidUtils.join with this option's
            // separator.
            writeValue(CidUtils.join(value, separator));
        }
        isLoaded = true;
    }
}
