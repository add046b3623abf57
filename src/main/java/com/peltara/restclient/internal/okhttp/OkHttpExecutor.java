package com.peltara.restclient.internal.okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpExecutor {

    public Response execute(OkHttpClient client, Request request, String clientStatName) throws IOException {
        return client.newCall(request).execute();
    }
}
