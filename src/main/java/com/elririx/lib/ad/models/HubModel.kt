/*
 * Holds the parsed ad configuration: the list of providers and the list of ad sources.
 */
package com.elririx.lib.ad.models

data class HubModel(var providers: List<ProviderModel>, var sources: List<SourceModel>)
