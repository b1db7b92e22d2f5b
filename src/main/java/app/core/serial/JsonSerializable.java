package app.core.serial;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * If an object implements this interface, it means the object can
 * be serialized to JSON.
 */
public interface JsonSerializable {
    
    // Writes a JSON object representing the class's member variables
    // to the given writer.
    public void serializeJson(JsonWriter writer) throws IOException;
    
    // Creates a JSONObject representation of the class's member variables.
    public JSONObject createJson() throws JSONException;
}
