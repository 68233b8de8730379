/*
 * Collects an HTTP response body in memory and turns it into a JSON result. onStart must run
 * first, because it creates or empties the buffer that onData appends chunks to. onComplete picks
 * a codec from the body's first byte, decodes the whole body, and lets ProtocolResponse parse it.
 * getResult and getError then expose the json and error it produced.
 */
package app.http;

import android.annotation.SuppressLint;

import net.jalvovia.ResponseHandler;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class ProtocolDataReceiver implements ResponseHandler<JSONObject> {

	/**
	 * Created lazily in onStart; onData and getBody assume onStart has already run.
	 */
	public ByteArrayOutputStream buffer = null;
	public CodecFactory.Codec codec;
	
	public HttpError error = null;
	public JSONObject json = null;
	

	@Override
	public void onData(byte[] buf, int len) {
		buffer.write(buf, 0, len);
	}

    @Override
    public void onComplete() {
        ProtocolResponse response = new ProtocolResponse();

        byte[] body = getBody();
        // An empty body skips decoding entirely and reports error code -4 with a null json.
        if (body.length == 0) {
            json = null;
            error = HttpError.of(-4, "请检查网络后重试");
            return;
        }

        // 首字节决定解码方式
        codec = CodecFactory.createCodec(body[0]);
        // The whole body, including the mode byte, is passed to decode. For example, a body
        // starting with byte 10 goes through OffsetDecoder.
        response.parseResponse(codec.decode(body));
        json = response.getJson();
        error = response.getError();
    }

	@Override
	public void onFinish() {
	}

	@Override
	public HttpError getError() {
		return error;
	}


	@Override
	public void onStart() {
		if (buffer == null) {
			buffer = new ByteArrayOutputStream(1024);
		} 
		// Reset so that a reused receiver does not prepend the previous response's bytes.
		buffer.reset();
	}

	@Override
	public JSONObject getResult() {
		return getJson();
	}

	
	public byte[] getBody() {
		return buffer.toByteArray();
	}
	
	public JSONObject getJson() {
		return json;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public String toString() {
		
		int error_code = error != null ? error.code : 0;
		String error_description = error != null ? error.description : "";
		String result = json != null ? json.toString() : ""; 
		
		return String.format("<ProtocolDataReceiver: error_code = %s, error_description = %s, \n  result = %s>"
				, error_code, error_description, result);
	}
}
