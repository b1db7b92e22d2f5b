/*
 * Creates each ReaderItem through its streaming constructor, so parse errors escape unchecked even
 * though there is no throws clause.
 */
package app.catalog.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReaderItemParser extends AbstractParser<ReaderItem> {
    @Override
    public ReaderItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new ReaderItem(input, extensionRegistry, null);
    }
}
