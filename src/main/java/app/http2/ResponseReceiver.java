package app.http2;

/**
 * Receives response data and parses it
 *
 */
public interface ResponseReceiver<T> {

    /**
     * Prepares to receive data
     */
    public void reset();

    /**
     * Stores a chunk of the received data
     * 
     * @param buffer
     *            Data buffer
     * @param size
     *            Number of valid bytes in the buffer
     */
    public void write(byte[] buffer, int size);

    /**
     * Processing after receiving the data is completed
     */
    public void onFinish();

    /**
     * Get an error message
     */
    public HttpError getError();

    /**
     * Parsing and storing results
     */
    public void parseResponse();

    /**
     * Get the result after parsing
     */
    public T getResult();
}
