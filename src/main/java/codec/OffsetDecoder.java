/*
 * Drops a header whose length is in byte 1 and shifts each remaining byte by its own output index.
 */
package codec;

import app.http.CodecFactory;

public class OffsetDecoder implements CodecFactory.Codec {
    @Override
    public byte[] decode(byte[] input) {
        byte headerLength = input[1];
        // For example, 10 input bytes with headerLength 3 give a payload of bytes 5 through 9, so
        // the length is 5.
        int length = (input.length - headerLength) - 2;
        int start = headerLength + 2;
        byte[] output = new byte[length];
        for (int i = 0; i < length; i++) {
            // The byte cast wraps the sum modulo 256, so at index 300 the shift is effectively 44.
            output[i] = (byte) (input[start + i] + i);
        }
        return output;
    }
}
