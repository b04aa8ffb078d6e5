/*
 * Runs form POSTs on a cached pool of daemon threads and hands the outcome back on the main
 * thread. doPost's task builds the body in writeBody, reads the status, the headers (readHeaders)
 * and the body text (readAll), and turns I/O failures and statuses of 400 and up into an error. It
 * passes everything to deliver, which posts to the main-looper Handler. There, a cancelled flag
 * shared with the returned RequestHandle can still suppress both callbacks; otherwise the handler
 * gets onError or onResponse, then onFinish.
 */
package com.lg.common.libary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lg.common.libary.callback.LgHttpResponseHandler;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * HTTP 请求：在后台线程 POST，结果回到主线程交给回调
 */
public class LGHttp {

    private static final String CHARSET = "UTF-8";
    /**
     * 20 seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 20 * 1000;
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    private static LGHttp instance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "LGHttp");
            // Daemon threads do not keep the process alive for pending requests.
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LGHttp getInstance() {
        if (instance == null) {
            instance = new LGHttp();
        }
        return instance;
    }

    public RequestHandle doPost(Context context, final String url, final RequestParams params, final LgHttpResponseHandler handler) {
        // Shared with the RequestHandle and read on the main thread just before delivery. Setting
        // it after the request finished but before the posted runnable runs still drops the
        // callbacks.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        Future<?> future = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                Header[] headers = null;
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        conn.setConnectTimeout(TIMEOUT);
                        conn.setReadTimeout(TIMEOUT);
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        // A null params is replaced by a new RequestParams rather than skipping
                        // the body.
                        writeBody(conn, params == null ? new RequestParams() : params);
                        status = conn.getResponseCode();
                        headers = readHeaders(conn);
                        // Statuses of 400 and up are read from the error stream, which can be
                        // null; then body stays null.
                        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                        body = in == null ? null : readAll(in);
                    } finally {
                        // Runs on success and on I/O failure alike, releasing the connection
                        // before the result is delivered.
                        conn.disconnect();
                    }
                    if (status >= 400) {
                        // An HTTP error keeps the server's body and status, with an IOException
                        // naming the code, e.g. HTTP 404.
                        error = new IOException("HTTP " + status);
                    }
                } catch (IOException e) {
                    error = e;
                    // Any I/O failure, including a malformed URL or a timeout, replaces the body
                    // with the user-facing network message. status stays 0 if no response code was
                    // read.
                    body = NETWORK_ERROR;
                }
                deliver(cancelled, handler, status, headers, body, error);
            }
        });
        return new RequestHandle(future, cancelled);
    }

    private void deliver(final AtomicBoolean cancelled, final LgHttpResponseHandler handler, final int status,
                         final Header[] headers, final String body, final Throwable error) {
        // With no handler, nothing is posted at all.
        if (handler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled.get()) {
                    return;
                }
                if (error != null) {
                    handler.onError(status, headers, body, error);
                } else {
                    handler.onResponse(status, headers, body);
                }
                // Called after either outcome, but not when cancelled.
                handler.onFinish();
            }
        });
    }

    private void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        if (!params.hasFile()) {
            // Example: entries a="1" and b="x y" become a=1&b=x+y, with URLEncoder turning the
            // space into +.
            StringBuilder form = new StringBuilder();
            for (RequestParams.Entry entry : params.getEntries()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.key, CHARSET)).append('=')
                        .append(URLEncoder.encode((String) entry.value, CHARSET));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes(CHARSET));
            out.close();
            return;
        }
        // The boundary is built from the current time in milliseconds and must not appear inside
        // any part's content.
        String boundary = "----LGHttp" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (RequestParams.Entry entry : params.getEntries()) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.key).append('"');
            if (entry.value instanceof File) {
                File file = (File) entry.value;
                // Files without a content type are sent as application/octet-stream.
                String type = entry.contentType == null ? "application/octet-stream" : entry.contentType;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ").append(type).append("\r\n\r\n");
                out.write(head.toString().getBytes(CHARSET));
                InputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
            } else {
                head.append("\r\n\r\n").append((String) entry.value);
                out.write(head.toString().getBytes(CHARSET));
            }
            // Each part ends with CRLF before the next boundary line; the closing line adds the
            // trailing --.
            out.write("\r\n".getBytes(CHARSET));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        out.close();
    }

    private Header[] readHeaders(HttpURLConnection conn) {
        List<Header> list = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key. It is skipped so only
            // named headers remain, with one Header per value.
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                list.add(new BasicHeader(field.getKey(), value));
            }
        }
        return list.toArray(new Header[list.size()]);
    }

    private String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        in.close();
        // Decoded as UTF-8 regardless of the charset the response declares.
        return out.toString(CHARSET);
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; the callers close the streams.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
