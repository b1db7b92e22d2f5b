/*
 * Declares an empty class with no fields, methods or state.
 */
package com.elririx.lib.foundation.remote_config

class onGotKCSConfig
