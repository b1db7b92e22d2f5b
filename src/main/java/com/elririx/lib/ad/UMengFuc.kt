/*
 * Event name under which ad events are sent to EventTracking.
 */
package com.elririx.lib.ad

const val AD_EVENT = "ad"
