/*
 * Opens a WebSocket with OkHttp, keeps the socket it is handed once the connection opens, and lets
 * callers send text frames and close it. Incoming text and close reasons are only logged. connect
 * must run first, and sendMessage or close act only after onOpen has stored the socket.
 */
package com.att.homenetworkmanager.WebSocket;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class DiagnosticsWebSocket  extends WebSocketListener {

    private WebSocket socket;

    public void connect() {
        // A read timeout of zero turns the read timeout off, so an idle socket is not dropped for
        // silence.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(0,  TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url("ws://echo.websocket.org")
                .build();

            client.newWebSocket(request,this);

            // The dispatcher's executor is shut down right after the socket is requested, so it
            // takes no new tasks after this point.
            client.dispatcher().executorService().shutdown();

    }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket,response);
            Log.d("DiagnosticsWebSocket"," open "+response.code());
            // This is the only place the socket field is set; until this callback runs,
            // sendMessage and close have no socket to act on.
            this.socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket,bytes);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d("DiagnosticsWebSocket"," Received "+text );
            super.onMessage(webSocket,text);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.d("DiagnosticsWebSocket"," Closed "+reason);
            super.onClosed(webSocket,code,reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket,code,reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket,t,response);
        }

        public void sendMessage(String msg){
            socket.send(msg);
        }

        public void close(){
            //1000 = normal closure
            socket.close(1000,"Done");
        }
}
