package com.getui.gtc.extension.distribution.gws.util;

import java.io.IOException;
import java.io.OutputStream;

//Utility class for performing Base64 encoding to an output stream.
public final class Base64OutputStream extends OutputStream {

    private int lineLength = 0;
    private int lineMax;
    /**
     * Holds up to three pending bytes in bits 23..0; bitCount is how many are held (0 to 3).
     */
    private int bitBuffer = 0;
    private int bitCount = 0;
    private OutputStream out;

    private Base64OutputStream(OutputStream out) {
        // Default wrap is 76 characters per line.
        this(out, 76);
    }

    public Base64OutputStream(OutputStream out, int lineMax) {
        this.out = out;
        // A lineMax of 0 or less disables line breaks.
        this.lineMax = lineMax;
    }

    /**
     * Encode 3 bytes (24 bits) to 4 base64 characters and write them to the output stream.
     *
     * @throws IOException If an I/O error occurs
     */
    public void encodeGroup() throws IOException {
        // With nothing buffered it writes nothing, so a second call is harmless.
        if (bitCount > 0) {
            // The break is written before a group, only once the line is full, so output never
            // ends with CRLF. Breaks occur only if lineMax is a multiple of 4: with 75, lineLength
            // goes 72, 76 and never equals it.
            if (lineMax > 0 && lineLength == lineMax) {
                out.write("\r\n".getBytes());
                lineLength = 0;
            }

            // Each shift pair extracts one 6-bit index. For "Man" (0x4D616E) the indexes are 19,
            // 22, 5, 46, giving "TWFu".
            char c1 = GzipBase64Utils.BASE64_ALPHABET.charAt((bitBuffer << 8) >>> 26);
            char c2 = GzipBase64Utils.BASE64_ALPHABET.charAt((bitBuffer << 14) >>> 26);
            // One pending byte yields two '=' chars and two bytes yield one.
            char c3 = (bitCount < 2) ? GzipBase64Utils.PAD_CHAR : GzipBase64Utils.BASE64_ALPHABET.charAt((bitBuffer << 20) >>> 26);
            char c4 = (bitCount < 3) ? GzipBase64Utils.PAD_CHAR : GzipBase64Utils.BASE64_ALPHABET.charAt((bitBuffer << 26) >>> 26);

            out.write(c1);
            out.write(c2);
            out.write(c3);
            out.write(c4);

            lineLength += 4;
            bitCount = 0;
            bitBuffer = 0;
        }
    }

    /**
     * Finishes encoding and closes the output stream.
     *
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        // Flushes a partial group before closing the wrapped stream.
        encodeGroup();
        out.close();
    }

    @Override
    public void write(int i) throws IOException {
        // The byte lands in bits 23-16, 15-8, 7-0 as bitCount goes 0, 1, 2. The 0xFF mask drops
        // any higher bits of i.
        bitBuffer |= ((i & 0xFF) << (16 - (bitCount++ * 8)));

        if (bitCount == 3) {
            encodeGroup();
        }
    }

}
