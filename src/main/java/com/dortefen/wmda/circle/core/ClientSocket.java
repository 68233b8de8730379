/*
 * Connects as a WebSocket client using the RFC 6455 draft and forwards every text message it
 * receives, parsed into a JSONObject, to the ViewCrawlerHandler as message 4. Connection open,
 * close and error events are only logged.
 */
package com.dortefen.wmda.circle.core;

import android.os.Message;

import com.dortefen.wmda.circle.util.CircleLogger;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.Socket;
import java.net.URI;

import org.json.JSONObject;

public class ClientSocket extends WebSocketClient {
    private final ViewCrawlerService.ViewCrawlerHandler handler;

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        CircleLogger.info("ClientSocket", "Websocket connected");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        CircleLogger.info("ClientSocket", "WebSocket closed. Code: " + code + ", reason: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        if (ex != null) {
            CircleLogger.error("ClientSocket", "Websocket Error: ", ex);
        } else {
            CircleLogger.warn("ClientSocket", "Unknown websocket error occurred");
        }
    }

    public ClientSocket(URI serverUri, int connectTimeout, ViewCrawlerService.ViewCrawlerHandler handler) throws InterruptedException {
        // No extra handshake headers are passed; connectTimeout is the connect timeout handed to
        // the library.
        super(serverUri, new org.java_websocket.drafts.Draft_6455(), null, connectTimeout);
        CircleLogger.debug("ClientSocket", "EditorClient");
        setSocket((Socket) null);
        this.handler = handler;
    }


    @Override
    public void onMessage(String json) {
        CircleLogger.info("ClientSocket", "onMessage" + json);
        try {
            JSONObject message = new JSONObject(json);
            // Text that is not a JSON object throws here and is logged and dropped, so the handler
            // only ever receives parsed objects.
            postToHandler(4, message);
        } catch (Exception e) {
            CircleLogger.error("ClientSocket", "onMessage error: ", e);
        }
    }

    // pass the message on to the handler
    private void postToHandler(int what, JSONObject message) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = message;

        // With a null handler the obtained Message is simply not sent.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
