/*
 * Collects a response body in memory and parses it into a JSONObject. HttpConnection calls reset,
 * then write for each chunk, then parseResponse. The first body byte picks a decoder from
 * CodecFactory, and the decoded bytes go through HttpResponseParser. The JSON and error it
 * produces are kept for getResult and getError.
 */
package app.http2;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import app.http.CodecFactory;

/**
 * Use JSON as the responseparser, the accepted data will be parsed into JSONObject
 *
 */
public class JsonResponseReceiver implements ResponseReceiver<JSONObject> {

    public CodecFactory.Codec decoder;

    public ByteArrayOutputStream buffer = null;
    public HttpError error = null;
    public JSONObject json = null;

    @Override
    public void reset() {
        // The buffer is created once and cleared on each reset, so a retried request starts from
        // empty.
        if (buffer == null) {
            buffer = new ByteArrayOutputStream(1024);
        }

        buffer.reset();
    }

    @Override
    public void write(byte[] buffer, int size) {
        // Only the first size bytes of the chunk are valid.
        this.buffer.write(buffer, 0, size);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public HttpError getError() {
        return error;
    }

    @Override
    public void parseResponse() {
        HttpResponseParser parser = new HttpResponseParser();
        // The first byte selects the decoder for the response body
        decoder = CodecFactory.createCodec(getBytes()[0]);
        // The whole body, including the selector byte, is passed to the decoder.
        parser.parse(decoder.decode(getBytes()));
        json = parser.getJson();
        // Whenever the body is JSON with a numeric code, the error is set even if that code is 0.
        error = parser.getError();
    }

    public byte[] getBytes() {
        return buffer.toByteArray();
    }

    @Override
    public JSONObject getResult() {
        return this.getJson();
    }

    public JSONObject getJson() {
        return json;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Used in the connection's debug logs; a missing error shows as code 0 with an empty
        // description.
        int err = (this.error != null) ? this.error.code : 0;
        String err_desc = (this.error != null) ? this.error.description : "";
        String response = (this.json != null) ? this.json.toString() : "";
        return String.format("<JsonDataReceiver: error_code = %s, error_description = %s, \n  " + "result = %s>", err, err_desc, response);
    }
}
