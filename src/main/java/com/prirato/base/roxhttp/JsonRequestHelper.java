/*
 * Sends raw HTTP POSTs with HttpURLConnection on one shared background thread and reports the
 * outcome through OnRequestListener. post returns to its caller at once, and connecting, writing,
 * reading and the listener call all happen later on that worker. Only a 200 reply counts as
 * success.
 */
package com.prirato.base.roxhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JsonRequestHelper {

    public interface OnRequestListener {
        void onFail(int errorCode);

        void onSuccess(String response);
    }

    /**
     * One worker, so requests are sent and answered in the order they are made.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "prirato-http");
        // A daemon thread never keeps the process alive for queued requests.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * POSTs body to url off the calling thread; the listener runs on that worker. An HTTP status
     * other than 200 reaches onFail as that status, an unreachable host as -1.
     */
    public static void post(String url, Map<String, String> headers, String body, OnRequestListener listener) {
        WORKER.execute(() -> {
            String reply;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read timeouts are 10 s each, and a timeout is an IOException that
                // reports -1. A stalled request holds the single worker and delays every request
                // queued behind it.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Any other status is a failure reported as that status, including 201 and 204.
                if (status != HttpURLConnection.HTTP_OK) {
                    listener.onFail(status);
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                listener.onFail(-1);
                return;
            }
            // Reached only after the whole body was read.
            listener.onSuccess(reply);
        });
    }
}
