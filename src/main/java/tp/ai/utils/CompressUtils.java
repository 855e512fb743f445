/*
 * Turns a string into GZIP-compressed bytes written out as single-line Base64 text, and back
 * again. getBytes() in compress and toString() in decompress both use the platform default
 * charset, so the two methods round-trip on the same device. I/O errors are printed and never
 * propagate.
 */
package tp.ai.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class CompressUtils {
    public static String compress(String content) {
        // Null and empty strings are returned as they are, without compressing them.
        if (content == null || content.length() == 0) {
            return content;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the GZIP stream writes its trailer into bos, so the Base64 encoding has to
            // happen after this finally block.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // NO_WRAP keeps the output on one line, and decompress decodes with the same flag. If
        // writing failed, whatever bytes reached bos are still encoded.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Returns null for null input, and also when inflating throws, because decompressed is only
     * set after the whole stream has been read.
     */
    public static String decompress(String compressed) {
        if (compressed == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gunzip = null;
        byte[] compressedBytes = null;
        String decompressed = null;
        try {
            compressedBytes = Base64.decode(compressed, Base64.NO_WRAP);
            in = new ByteArrayInputStream(compressedBytes);
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Reads up to 1024 inflated bytes at a time until read returns -1 at the end of the
            // stream. offset holds the byte count just read and is used as the write length.
            while ((offset = gunzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // Decodes with the platform default charset, the same one getBytes() uses in compress.
            decompressed = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return decompressed;
    }
}
