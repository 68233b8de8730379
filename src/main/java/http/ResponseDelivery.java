/*
 * Hands a finished HttpResponse to the request's callback. Code 0 calls onSuccess with the body as
 * default-charset text, and any other code calls onFailure with the message.
 */
package http;

public final class ResponseDelivery implements Runnable {
    public final HttpResponse response;
    public final HttpRequest request;

    public ResponseDelivery(HttpResponse httpResponse, HttpRequest httpRequest) {
        this.response = httpResponse;
        this.request = httpRequest;
    }

    @Override
    public final void run() {
        HttpResponse response = this.response;
        if (response.code == 0) {
            this.request.callback.onSuccess(new String(response.body));
        } else {
            this.request.callback.onFailure(response.message);
        }
    }
}
