/*
 * Runs a WebSocket server bound to the loopback address, so only clients on the same device can
 * connect. Incoming text messages of type snapshot_response are handed to the ViewCrawlerHandler
 * as message 5 carrying the raw JSON string. sendToAll pushes text to every open connection, and
 * open, close, start and error events are only logged.
 */
package com.dortefen.wmda.circle.core;

import android.os.Message;

import com.dortefen.wmda.circle.util.CircleLogger;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Collection;

import org.json.JSONObject;

public class AppSocketServer extends WebSocketServer {

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        CircleLogger.debug("AppSocketServer", "onOpen" + conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        CircleLogger.debug("AppSocketServer", "onClose" + conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        CircleLogger.debug("AppSocketServer", "onMessage" + message);
        try {
            // Without a handler nothing is parsed. A message missing "type" or not valid JSON
            // throws and is logged, and any other type is ignored.
            if (handler != null) {
                JSONObject event = new JSONObject(message);
                String type = event.getString("type");
                switch (type) {
                    case "snapshot_response":
                        Message msg = Message.obtain();
                        msg.what = 5;
                        // The unparsed string is sent, unlike ClientSocket, which posts a parsed
                        // JSONObject.
                        msg.obj = message;
                        handler.sendMessage(msg);
                        break;
                }
            }
        } catch (Exception e) {
            CircleLogger.error("AppSocketServer", "onMessage error: ", e);
        }
    }

    @Override
    public void onStart() {
        CircleLogger.debug("AppSocketServer", "onStart" + getAddress());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (ex != null) {
            CircleLogger.debug("AppSocketServer", "onError" + ex.toString());
        } else {
            CircleLogger.warn("AppSocketServer", "Unknown websocket error occurred");
        }
    }

    public void sendToAll(String text) {
        try {
            Collection<WebSocket> conns = connections();
            // Iterates while holding the connections collection's lock; a send that throws ends
            // the loop, so later connections do not receive that text.
            synchronized (conns) {
                for (WebSocket c : conns) {
                    CircleLogger.debug("AppSocketServer", "sendToAll: " + c);
                    c.send(text);
                }
            }
        } catch (Exception e) {
            CircleLogger.error("AppSocketServer", "sendToAll error: ", e);
        }
    }
    private ViewCrawlerService.ViewCrawlerHandler handler;

    public AppSocketServer(int port, ViewCrawlerService.ViewCrawlerHandler handler) throws UnknownHostException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.handler = handler;
    }
}
