/*
 * Links local page connections to the remote editor through one Handler bound to the given Looper.
 * That handler is passed to both sockets, and the message codes stand for their events, so
 * relaying runs on the looper's thread. Editor messages go out to every local connection. Snapshot
 * responses go to the editor while it is open; otherwise they are dropped with a warning.
 * startServer and connectEditor are independent, and a message for a side that has not been
 * created is not relayed.
 */
package com.dortefen.wmda.circle.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.wmda.circle.util.CircleLogger;

import java.net.URI;

/**
 * 圈选：在本机回环地址上开 {@link AppSocketServer} 给应用内的页面连接，并用 {@link ClientSocket}
 * 连到圈选编辑器。编辑器发来的消息转给所有本机连接，本机连接回的快照（snapshot_response）转给编辑器。
 */
public class ViewCrawlerService {
    /** ClientSocket 收到编辑器的消息 */
    static final int MESSAGE_FROM_EDITOR = 4;
    /** AppSocketServer 收到 snapshot_response */
    static final int MESSAGE_SNAPSHOT_RESPONSE = 5;

    private final ViewCrawlerHandler handler;
    private AppSocketServer server;
    private ClientSocket editor;

    public ViewCrawlerService(Looper looper) {
        handler = new ViewCrawlerHandler(looper);
    }

    /**
     * 在回环地址的 port 端口上开服务（0 为任选一个空闲端口）
     */
    public void startServer(int port) throws Exception {
        server = new AppSocketServer(port, handler);
        server.start();
    }

    /**
     * 连接圈选编辑器，连上前最多等 connectTimeout 毫秒
     */
    public boolean connectEditor(URI editorUri, int connectTimeout) throws InterruptedException {
        editor = new ClientSocket(editorUri, connectTimeout, handler);
        // connectBlocking's result is returned unchanged; false means the editor is not connected,
        // although the socket object stays in place.
        return editor.connectBlocking();
    }

    public AppSocketServer getServer() {
        return server;
    }

    /**
     * Either side may be null if it was never started, so each is checked on its own.
     */
    public void stop() throws Exception {
        if (editor != null) {
            editor.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    public class ViewCrawlerHandler extends Handler {

        ViewCrawlerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FROM_EDITOR:
                    if (server != null) {
                        // String.valueOf turns a null obj into the text "null" instead of
                        // throwing.
                        server.sendToAll(String.valueOf(msg.obj));
                    }
                    break;
                case MESSAGE_SNAPSHOT_RESPONSE:
                    if (editor != null && editor.isOpen()) {
                        editor.send(String.valueOf(msg.obj));
                    } else {
                        CircleLogger.warn("ViewCrawlerService", "snapshot dropped, editor not connected");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
