/*
 * Read-side view of Book messages, with no members of its own.
 */
package ad.data.bean;

public interface BookOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
