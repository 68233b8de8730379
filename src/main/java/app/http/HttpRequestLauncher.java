package app.http;

import net.jalvovia.HttpConnection;

public class HttpRequestLauncher {

    public static HttpConnection send(final ProtocolRequest callback, final JsonCallback res) {

        HttpConnection httpconn = new HttpConnection(callback, new ProtocolDataReceiver());

        httpconn.callback = res;

        httpconn.execute();

        return httpconn;
	}
 }
