/*
 * Codec whose decode hands back the very input array it was given, unchanged and not copied.
 */
package codec;

import app.http.CodecFactory;

public class IdentityDecoder implements CodecFactory.Codec {
    @Override
    public byte[] decode(byte[] input) {
        return input;
    }
}
