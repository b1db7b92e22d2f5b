/*
 * Gzip-compresses everything written, counts the uncompressed bytes, and while state is 1 also
 * feeds those bytes into an MD5 digest. The digest is created lazily by the first write seen in
 * state 1, and that write skips one leading ':' from hashing only. Callers set state and read
 * digest directly; in debug mode the hashed text also goes into contentBuffer.
 */
package app.core.serial;

import novel.util.FeatureFlags;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

public class Md5GzipOutputStream extends GZIPOutputStream{
    public static final boolean debugEnabled = FeatureFlags.debugMode;
    
    public StringBuilder contentBuffer;
    public MessageDigest digest = null;
    public int state = 0;
    public int bytesWritten = 0;

    public Md5GzipOutputStream(OutputStream out) throws IOException {
        super(out);
    }
    
    @Override
    public synchronized void write(byte[] b, int off, int len)
            throws IOException {
        // Compression runs first on the full chunk, so a skipped ':' still reaches the gzip
        // output; e.g. ':abc' compresses four bytes but hashes 'abc'.
        super.write(b, off, len);
        
        bytesWritten += len;
        if(state == 1){
            if(b[off]==':' && digest == null){
                ++off;
                --len;
            }
            
            if(digest == null){
                if(digest == null) {
                    try {
                        digest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                if(digest!=null){
                    digest.reset();
                }
            }
            
            // Without an MD5 instance the chunk goes unhashed and digest stays null, so the next
            // state-1 write retries and may skip a ':' again.
            if(digest == null) {
                return;
            }
            digest.update(b,off,len);
            if(debugEnabled){
                contentBuffer.append(new String(b,off,len));
            }
        }
        
    }

    
    
}
