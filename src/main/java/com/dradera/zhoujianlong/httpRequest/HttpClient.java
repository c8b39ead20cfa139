package com.dradera.zhoujianlong.httpRequest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs every request off the main thread (java.net.HttpURLConnection) and hands the reply to the
 * caller's Handler as a Message with what = reqType and obj = the reply body as a String.
 * <p>
 * A request that fails (no connection, HTTP status 400 or above, unreadable file to upload) still
 * gets a Message: its obj is FAILURE_BODY, a JSON reply whose code and errorcode are -1, so the
 * handlers, which parse obj with Gson and test code / errorcode, take their failure branch.
 * <p>
 * When the Java system property {@value #API_BASE_PROPERTY} is set (e.g.
 * "http://127.0.0.1:8080/"), each request goes to that base with the URL's own path and query in
 * place of its scheme, host and port. Unset, the URL goes out as the caller names it.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";

    public static final String API_BASE_PROPERTY = "zjl.api.base";

    public static final String FAILURE_BODY = "{\"code\":-1,\"errorcode\":-1,\"msg\":\"网络请求失败\"}";

    private static final String CHARSET = "UTF-8";
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void getHttpRequestGet(final Handler handler, final String url, final int reqType) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = request(url, null, null);
                } catch (Exception e) {
                    body = failure(url, e);
                }
                handler.sendMessage(handler.obtainMessage(reqType, body));
            }
        });
    }

    /**
     * Posts params as application/x-www-form-urlencoded (a null value is sent empty).
     */
    public void getHttpRequestPost(final Handler handler, final String url, final Map<String, Object> params,
                                   final int reqType) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = request(url, formBody(params), "application/x-www-form-urlencoded; charset=" + CHARSET);
                } catch (Exception e) {
                    body = failure(url, e);
                }
                handler.sendMessage(handler.obtainMessage(reqType, body));
            }
        });
    }

    /**
     * Posts params as text fields and files (field name -> local file path) as file parts of a
     * multipart/form-data body. A file entry with an empty path is left out.
     */
    public void getHttpRequestMultipart(final Handler handler, final String url, final Map<String, ?> params,
                                        final Map<String, String> files, final int reqType) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    String boundary = "----zjl" + UUID.randomUUID().toString().replace("-", "");
                    body = request(url, multipartBody(boundary, params, files),
                            "multipart/form-data; boundary=" + boundary);
                } catch (Exception e) {
                    body = failure(url, e);
                }
                handler.sendMessage(handler.obtainMessage(reqType, body));
            }
        });
    }

    /**
     * Saves what url answers as dir/fileName (dir is created if needed); the callback runs on the
     * main thread. A partial file is deleted on failure.
     */
    public static void downloadFile(final String url, final String dir, final String fileName,
                                    final HttpCallback<File> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    HttpURLConnection connection = open(url);
                    try {
                        InputStream in = responseStream(connection);
                        OutputStream out = new FileOutputStream(file);
                        try {
                            copy(in, out);
                        } finally {
                            out.close();
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                            callback.onFinish();
                        }
                    });
                } catch (final Exception e) {
                    Log.w(TAG, "download failed: " + url, e);
                    file.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                            callback.onFinish();
                        }
                    });
                }
            }
        });
    }

    /**
     * The URL a request really goes to: see the class comment. Characters a URL can't carry
     * (spaces, non-ASCII, as in a search word pasted into the path) are percent-encoded as UTF-8.
     */
    static String resolveUrl(String url) throws IOException {
        String target = url;
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base != null && base.length() > 0) {
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            target = base + new URL(url).getFile();
        }
        return encodeIllegalChars(target);
    }

    private static String encodeIllegalChars(String url) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); ) {
            int codePoint = url.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (codePoint <= ' ' || codePoint >= 0x7f || "\"<>\\^`{|}".indexOf(codePoint) >= 0) {
                for (byte b : url.substring(i, i + count).getBytes(CHARSET)) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += count;
        }
        return sb.toString();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static InputStream responseStream(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new IOException("HTTP " + status);
        }
        return connection.getInputStream();
    }

    /**
     * GET when body is null, otherwise POST of body with the given content type.
     */
    private static String request(String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            InputStream in = responseStream(connection);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                copy(in, bytes);
            } finally {
                in.close();
            }
            return new String(bytes.toByteArray(), CHARSET);
        } finally {
            connection.disconnect();
        }
    }

    private static String failure(String url, Exception e) {
        Log.w(TAG, "request failed: " + url, e);
        return FAILURE_BODY;
    }

    private static byte[] formBody(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(text(entry.getValue()), CHARSET));
            }
        }
        return sb.toString().getBytes(CHARSET);
    }

    private static byte[] multipartBody(String boundary, Map<String, ?> params, Map<String, String> files)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                write(out, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + text(entry.getValue()) + "\r\n");
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                if (entry.getValue() == null || entry.getValue().length() == 0) {
                    continue;
                }
                File file = new File(entry.getValue());
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(CHARSET));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
