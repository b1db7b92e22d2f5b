package app.reader.model;

// Marker type for character storages.
public interface CharStorage {
}
