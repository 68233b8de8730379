/*
 * Drops a header and returns the rest with a single key byte added to every byte. Byte 1 gives the
 * header length, and the payload starts two bytes after that.
 */
package codec;

import app.http.CodecFactory;

public class KeyedOffsetDecoder implements CodecFactory.Codec {
    @Override
    public byte[] decode(byte[] input) {
        byte headerLength = input[1];
        // The key's index comes from byte 0 plus the two leading bytes, and it is separate from
        // the header length in byte 1.
        byte key = input[input[0] + 2];
        int length = (input.length - headerLength) - 2;
        int start = headerLength + 2;
        byte[] output = new byte[length];
        for (int i = 0; i < length; i++) {
            output[i] = (byte) (input[start + i] + key);
        }
        return output;
    }
}
