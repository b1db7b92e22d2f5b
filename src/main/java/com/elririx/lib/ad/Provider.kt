/*
 * Holds the context and configuration model that a provider's sources read.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.models.ProviderModel

abstract class Provider(val ctx: Context, val model: ProviderModel) {
}
