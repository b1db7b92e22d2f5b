/*
 * Stores metadata as a string-keyed map and reads entries back as strings, flags, ints or floats.
 * Each typed reader goes through getString, which logs a warning and returns null when the key is
 * absent.
 */
package com.elririx.lib.foundation.models

import com.orhanobut.logger.Logger

class MetadataModel : HashMap<String, Any>() {
  private fun <T> getValue(key: String): T? {
    val value = get(key)
    if (value == null) {
      Logger.t("lib_foundation").w("Key ($key) does not exists in metadata")
      return null
    }
    return value as T
  }

  fun getString(key: String): String? {
    return getValue(key)
  }

  /**
   * Returns true if value of the key is String with value 'true'
   */
  fun isTrue(key: String): Boolean {
    return getString(key) == "true"
  }

  fun isFalse(key: String): Boolean {
    return getString(key) == "false"
  }

  /**
   * Both a missing key and unparsable text give null; for example "12" gives 12, but "1.5" gives
   * null.
   */
  fun getInt(key: String): Int? {
    return getString(key)?.toIntOrNull()
  }

  fun getFloat(key: String): Float? {
    return getString(key)?.toFloatOrNull()
  }
}
