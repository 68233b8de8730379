package app.http2;

/**
 * The result callback interface of the request
 *
 */
public interface ResultCallback {

    /**
     * Get the result after the parsing is successful. Error returns not null on parsing failure.
     * 
     * @param connection
     *            This connection
     * @param error
     *            Error information (if this parameter is not empty, no parsing result will be returned)
     * @param result
     *            Parsing result
     */
    public void onResult(HttpConnection connection, HttpError error, Object result);
}
