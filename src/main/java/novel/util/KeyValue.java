/*
 * Holds a string key and a value of any type in two final fields; toString renders them as
 * key=value, with an empty value part for null.
 */
package novel.util;

/**
 * Read-only key/value pair.
 */
public final class KeyValue<V>{
    public final String key;
    public final V value;

    public KeyValue(String key, V value){
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString(){
        return new StringBuilder(key).append('=').append(
                value == null ? "" : value.toString()).toString();
    }
}
