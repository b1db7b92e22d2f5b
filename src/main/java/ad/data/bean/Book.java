/*
 * Book is a protobuf-lite message for a book record: text fields, a page count, a published flag,
 * repeated chapter submessages and a version. The stream constructor decodes the fields and
 * records which scalar and text fields were present as bits in bitField0. getSerializedSize
 * computes the encoded length and caches it, and writeTo calls it before writing the fields whose
 * presence bit is set, followed by each chapter. Text fields hold a String or a ByteString, and
 * are turned into a ByteString the first time they are encoded. The static accessors read and
 * assign fields directly and leave bitField0 unchanged.
 */
package ad.data.bean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Book extends GeneratedMessageLite implements BookOrBuilder {
   /**
    * Returned by getParserForType and used by parseFrom(InputStream).
    */
   public static Parser<Book> PARSER = new ItemParser();
   public static final Book DEFAULT_INSTANCE;
   /**
    * Presence bits: 1 title, 2 author, 4 pages, 8 summary, 16 published, 32 version, 64 notes, 128
    * tag; chapters has no bit and is written whenever the list is non-empty.
    */
   public int bitField0;
   /**
    * Holds a String until first encoded, then the UTF-8 ByteString that replaced it; author,
    * summary, notes and tag work the same way.
    */
   public Object title;
   public Object author;
   public int pages;
   public Object summary;
   public boolean published;
   public List<ChapterMeta> chapters;
   public int version;
   public Object notes;
   public Object tag;
   /**
    * -1 means not yet checked, 1 means initialized.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * -1 means the size has not been computed yet.
    */
   public int memoizedSerializedSize = -1;

   // Reads the message fields from the stream until the end tag.
   public Book(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker access) {
      try {
         this.initFields();
         boolean done = false;
         // Records whether a chapters list was created during this parse; its bit 32 is separate
         // from the version bit in bitField0.
         int mutableBitField0 = 0;
         try {
            while (!done) {
               // A tag is the field number shifted left by three, joined with the wire type, so 10
               // is field 1 length-delimited (1<<3|2) and 24 is field 3 varint (3<<3|0).
               int fieldTag = input.readTag();
               switch (fieldTag) {
                  // Tag 0 marks the end of the input.
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.bitField0 |= 1;
                     this.title = input.readBytes();
                     break;
                  case 18:
                     this.bitField0 |= 2;
                     this.author = input.readBytes();
                     break;
                  case 24:
                     this.bitField0 |= 4;
                     this.pages = input.readInt32();
                     break;
                  case 34:
                     this.bitField0 |= 8;
                     this.summary = input.readBytes();
                     break;
                  case 40:
                     this.bitField0 |= 16;
                     this.published = input.readBool();
                     break;
                  case 50:
                     // The first chapter replaces the shared empty list from initFields with a
                     // fresh ArrayList, and later chapters are appended to it.
                     if ((mutableBitField0 & 32) != 32) {
                        this.chapters = new ArrayList<>();
                        mutableBitField0 |= 32;
                     }
                     this.chapters.add(input.readMessage(ChapterMeta.PARSER, extensionRegistry));
                     break;
                  case 56:
                     this.bitField0 |= 32;
                     this.version = input.readInt32();
                     break;
                  case 66:
                     this.bitField0 |= 64;
                     this.notes = input.readBytes();
                     break;
                  case 74:
                     this.bitField0 |= 128;
                     this.tag = input.readBytes();
                     break;
                  default:
                     // Unknown fields are skipped and dropped; skipField returns false on an
                     // end-group tag, which also ends the loop.
                     if (!input.skipField(fieldTag)) {
                        done = true;
                     }
                     break;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e;
         } catch (IOException e) {
            // Other I/O failures are reported as the protobuf parse exception.
            throw new InvalidProtocolBufferException(e.getMessage());
         } finally {
            // Runs on failure as well, so the chapters list is made read-only on every exit once
            // it has been created.
            if ((mutableBitField0 & 32) == 32) {
               this.chapters = Collections.unmodifiableList(this.chapters);
            }
         }
      } catch (Throwable thrown) {
         // Passes the exception on unchanged although the constructor declares no checked
         // exceptions.
         throw rethrowUnchecked(thrown);
      }
   }

   public static ItemBuilder newBuilder() {
      return ItemBuilder.newBuilder();
   }

   @Override
   public Parser<Book> getParserForType() {
      return PARSER;
   }

   @Override
   public Book getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ItemBuilder newBuilderForType() {
      return newBuilder();
   }

   @Override
   public ItemBuilder toBuilder() {
      // Copies this message's fields into a new builder.
      return newBuilder().mergeFrom(this);
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the cached size and converts the String fields to ByteString before anything is
      // written.
      this.getSerializedSize();
      if ((this.bitField0 & 1) == 1) {
         output.writeBytes(1, this.getTitleBytes());
      }

      if ((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.getAuthorBytes());
      }

      if ((this.bitField0 & 4) == 4) {
         output.writeInt32(3, this.pages);
      }

      if ((this.bitField0 & 8) == 8) {
         output.writeBytes(4, this.getSummaryBytes());
      }

      if ((this.bitField0 & 16) == 16) {
         output.writeBool(5, this.published);
      }

      // Written for every element whatever bitField0 holds, so an empty list writes nothing.
      for(int index = 0; index < this.chapters.size(); ++index) {
         output.writeMessage(6, this.chapters.get(index));
      }

      if ((this.bitField0 & 32) == 32) {
         output.writeInt32(7, this.version);
      }

      if ((this.bitField0 & 64) == 64) {
         output.writeBytes(8, this.getNotesBytes());
      }

      if ((this.bitField0 & 128) == 128) {
         output.writeBytes(9, this.getTagBytes());
      }

   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // Once a size is cached it is returned unchanged, even if fields are assigned later through
      // the static setters.
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getTitleBytes());
         }

         if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getAuthorBytes());
         }

         if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.pages);
         }

         if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getSummaryBytes());
         }

         if ((this.bitField0 & 16) == 16) {
            // tag size plus one byte for the boolean value
            size += CodedOutputStream.computeTagSize(5) + 1;
         }

         for(int index = 0; index < this.chapters.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(6, this.chapters.get(index));
         }

         if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(7, this.version);
         }

         if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(8, this.getNotesBytes());
         }

         if ((this.bitField0 & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(9, this.getTagBytes());
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Passes the builder to the superclass; no fields are set here.
    */
   public Book(GeneratedMessageLite.Builder builder, AccessMarker access) {
      super(builder);
   }

   /**
    * Sets no fields; the static initializer calls initFields on the instance made this way.
    */
   public Book(boolean defaultInstance) {
   }

   /**
    * Each static setter returns the value it assigned, and neither it nor bitField0 nor the cached
    * size is otherwise updated.
    */
   public static int setPages(Book book, int pages) {
      book.pages = pages;
      return pages;
   }

   public static Object getTitle(Book book) {
      return book.title;
   }

   public static Object setTitle(Book book, Object title) {
      book.title = title;
      return title;
   }

   public static List setChapters(Book book, List chapters) {
      book.chapters = chapters;
      return chapters;
   }

   public static Book parseFrom(InputStream stream) {
      try {
         return PARSER.parseFrom(stream);
      } catch (InvalidProtocolBufferException e) {
         // Throws the checked parse exception without a throws clause on this method.
         throw rethrowUnchecked(e);
      }
   }

   public static boolean setPublished(Book book, boolean published) {
      book.published = published;
      return published;
   }

   public static int setVersion(Book book, int version) {
      book.version = version;
      return version;
   }

   public static Object getAuthor(Book book) {
      return book.author;
   }

   public static Object setAuthor(Book book, Object author) {
      book.author = author;
      return author;
   }

   /**
    * Replaces every presence bit at once, which decides which fields writeTo and getSerializedSize
    * include.
    */
   public static int setBitField0(Book book, int bitField0) {
      book.bitField0 = bitField0;
      return bitField0;
   }

   public static Object getSummary(Book book) {
      return book.summary;
   }

   public static Object setSummary(Book book, Object summary) {
      book.summary = summary;
      return summary;
   }

   public static Object setNotes(Book book, Object notes) {
      book.notes = notes;
      return notes;
   }

   public static List getChapters(Book book) {
      return book.chapters;
   }

   public static Object getNotes(Book book) {
      return book.notes;
   }

   public static Object setTag(Book book, Object tag) {
      book.tag = tag;
      return tag;
   }

   public static Object getTag(Book book) {
      return book.tag;
   }

   @Override
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      // There are no required fields to check, so the first call stores 1 and returns true.
      if (initialized == -1) {
         this.memoizedIsInitialized = 1;
         return true;
      } else {
         return initialized == 1;
      }
   }

   public int getVersion() {
      return this.version;
   }

   public boolean getPublished() {
      return this.published;
   }

   public int getPages() {
      return this.pages;
   }

   /**
    * Text fields start as empty Strings and chapters as the shared immutable empty list.
    */
   public final void initFields() {
      this.title = "";
      this.author = "";
      this.pages = 0;
      this.summary = "";
      this.published = false;
      this.chapters = Collections.emptyList();
      this.version = 0;
      this.notes = "";
      this.tag = "";
   }

   /**
    * Encodes the String as UTF-8 once and stores the ByteString back, so later calls return it
    * without encoding again; for example "Dune" becomes a 4-byte ByteString.
    */
   private ByteString getTitleBytes() {
      Object value = this.title;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.title = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private ByteString getAuthorBytes() {
      Object value = this.author;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.author = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private ByteString getSummaryBytes() {
      Object value = this.summary;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.summary = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private ByteString getNotesBytes() {
      Object value = this.notes;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.notes = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private ByteString getTagBytes() {
      Object value = this.tag;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.tag = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   // Throws the given throwable without declaring it as checked.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to the type variable is erased at runtime, so any Throwable leaves the method as
      // it is.
      throw (T) thrown;
   }

   static {
      // The no-op constructor leaves fields unset, so initFields must run before the default
      // instance is used.
      DEFAULT_INSTANCE = new Book(true);
      DEFAULT_INSTANCE.initFields();
   }
}
