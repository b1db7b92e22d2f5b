package app.jsbridge.api;

public interface Callback<T> {
}
