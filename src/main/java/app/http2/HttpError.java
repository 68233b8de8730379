package app.http2;

/**
 * Error code and description of a request
 *
 */
public class HttpError {
    public HttpError() {
    }

    /**
     * Codes in use are -1 (no network), -2 (network or status), -4 (bad response),
     * Integer.MIN_VALUE (unexpected), and otherwise the server's "code".
     */
    public int code = 0;

    /**
     * Never null when built through create.
     */
    public String description = "";

    /**
     * Create an HttpError
     *
     * @param code        Error code
     * @param description Error description, ignored when null
     * @return the new HttpError
     */
    public static HttpError create(int code, String description) {
        HttpError err = new HttpError();
        err.code = code;
        if (description != null) {
            err.description = description;
        }
        return err;
    }

    @Override
    public String toString() {
        return "HttpError:<code:" + code + ", " + "description " + description + ">";
    }
}
