/*
 * Converts between JSON and Kotlin objects through one shared Moshi instance. Each parse overload
 * builds an adapter for a single type, a list or a string-keyed map, reads from a string or from a
 * stream first drained into a string, and force-unwraps the result, so a null input or a JSON null
 * throws. The two nested adapters control how metadata models and string-keyed maps are read and
 * written.
 */
package com.elririx.lib.foundation.utils

import com.elririx.lib.foundation.models.MetadataModel
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

object JsonUtils {

    /**
     * Adapters added here are consulted before the reflective Kotlin factory, so the two nested
     * adapters take precedence for their types.
     */
    val moshi = Moshi.Builder()
        .add(MetadataModelAdapter())
        .add(MapAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    fun <T> parse(str: String?, valueType: Class<T>): T {
        val adapter = moshi.adapter<T>(valueType)

        // The first !! throws for a null string, the second when the parsed value is null, such as
        // for the text null.
        return adapter.fromJson(str!!)!!
    }

    fun <T> parse(inputStream: InputStream?, valueType: Class<T>): T {
        val adapter = moshi.adapter<T>(valueType)

        // The whole stream is drained into memory before parsing starts.
        return adapter.fromJson(inputStream2String(inputStream))!!
    }

    fun <T> parseList(str: String?, valueType: Class<T>): List<T> {
        val adapter = getListAdapter(valueType)

        return adapter.fromJson(str!!)!!
    }

    fun <T> parseList(inputStream: InputStream?, valueType: Class<T>): List<T> {
        return getListAdapter(valueType).fromJson(inputStream2String(inputStream))!!
    }

    fun <T> parseMap(str: String?, valueType: Class<T>): Map<String, T> {
        val adapter = getMapAdapter(valueType)

        return adapter.fromJson(str!!)!!
    }

    fun <T> parseMap(inputStream: InputStream?, valueType: Class<T>): Map<String, T> {
        return getMapAdapter(valueType).fromJson(inputStream2String(inputStream))!!
    }

    /**
     * Moshi picks the adapter from the runtime class of obj, so the declared Any type does not
     * limit what is written.
     */
    fun serialize(obj: Any?): String {
        return moshi.adapter(Any::class.java).toJson(obj)
    }

    fun serialize(obj: Any?, outputStream: OutputStream) {
        // Kotlin's toByteArray defaults to UTF-8; the stream is neither flushed nor closed here.
        outputStream.write(serialize(obj).toByteArray())
    }

    private fun <T> getListAdapter(valueType: Class<T>): JsonAdapter<List<T>> {
        return moshi.adapter(Types.newParameterizedType(List::class.java, valueType))
    }

    private fun <T> getMapAdapter(valueType: Class<T>): JsonAdapter<Map<String, T>> {
        return moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
    }

    // Reads all lines and joins them without separators; the stream is left open.
    private fun inputStream2String(inputStream: InputStream?): String {
        // Decoding is always UTF-8, whatever the platform default charset is.
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

        val buffer = StringBuilder()

        while (true) {
            val line = reader.readLine() ?: break
            buffer.append(line)
        }

        return buffer.toString()
    }

    private class MetadataModelAdapter: JsonAdapter<MetadataModel>() {
        @FromJson
        override fun fromJson(reader: JsonReader): MetadataModel {
            val metadataModel = MetadataModel()

            val map = getMapAdapter(Any::class.java).fromJson(reader)!!

            for ((key, value) in map) {
                // Every value is flattened to its toString(), so a JSON number 3, read by Moshi as
                // a Double, is stored as "3.0".
                metadataModel.put(key, value.toString())
            }

            return metadataModel
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: MetadataModel?) {
            // Writing reuses the string-keyed map adapter, so the model becomes one JSON object.
            return getMapAdapter(Any::class.java).toJson(writer, value)
        }
    }

    private class MapAdapter: JsonAdapter<Map<String, Any>>() {
        @FromJson
        override fun fromJson(reader: JsonReader): Map<String, Any>? {
            // Read as a plain JSON value: asking moshi for a Map adapter here would return this
            // adapter again and never end.
            @Suppress("UNCHECKED_CAST")
            return reader.readJsonValue() as Map<String, Any>?
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: Map<String, Any>?) {
            // A null map is written as JSON null, not as an empty object.
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()

                for ((k, v) in value) {
                    // A String key comes back unchanged from toJsonValue; each value is written
                    // with the adapter for its runtime class.
                    writer.name(moshi.adapter(String::class.java).toJsonValue(k).toString())
                    moshi.adapter(Any::class.java).toJson(writer, v)
                }

                writer.endObject()
            }
        }

    }
}
