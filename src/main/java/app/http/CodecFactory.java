/*
 * Chooses a byte-array decoder from one mode byte. Values below 10, including every negative byte,
 * get KeyedOffsetDecoder; exactly 10 gets OffsetDecoder; anything above 10 gets IdentityDecoder.
 */
package app.http;

import codec.IdentityDecoder;
import codec.KeyedOffsetDecoder;
import codec.OffsetDecoder;

public class CodecFactory {

	public static interface Codec {
		public byte[] decode(byte[] src);
	}
	
	public static Codec createDefaultCodec(){
		return new IdentityDecoder();
	}
	
	public static Codec createCodec(byte mode){
		if(mode<10){
			return new KeyedOffsetDecoder();
		}else if(mode == 10){
			return new OffsetDecoder();
		}
		
		return createDefaultCodec();
	}
}
