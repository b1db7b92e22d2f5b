/*
 * Declares BaseApp as an abstract class with no members or constructor parameters.
 */
package com.elririx.lib.foundation

abstract class BaseApp
