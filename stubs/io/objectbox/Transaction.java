// Stands for ObjectBox's Transaction (io.objectbox:objectbox-java's native library has no arm64 build): the store's lock stands for it.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
