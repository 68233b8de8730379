/*
 * Starts a request by pairing it with a new ProtocolDataReceiver. It attaches the callback before
 * execute() and returns the connection to the caller.
 */
package app.http;

import net.jalvovia.HttpConnection;

public class HttpRequestLauncher {

    public static HttpConnection send(final ProtocolRequest request, final JsonCallback callback) {

        HttpConnection connection = new HttpConnection(request, new ProtocolDataReceiver());

        connection.callback = callback;

        connection.execute();

        return connection;
	}
 }
