/*
 * Marker type for Catalog; it declares nothing beyond MessageLiteOrBuilder.
 */
package app.catalog.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CatalogOrBuilder extends MessageLiteOrBuilder {
}
