/*
 * Receives a request's outcome: the response text on success, or a message on failure.
 */
package http;

public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
