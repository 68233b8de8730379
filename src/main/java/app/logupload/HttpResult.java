/*
 * Mutable pair of a status code, either HTTP or a local error code, and a message, filled by the
 * HTTP helpers.
 */
package app.logupload;

public class HttpResult {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
