package com.dradera.zhoujianlong.stubserver;

import java.util.List;
import java.util.Map;

/**
 * A parsed request to /api/{endpoint}/{args...}: the path segments after the endpoint name
 * (URL-decoded), and the parameters of the query string and of the body (form, JSON object or
 * multipart text fields; the body wins). Multipart file parts are in files.
 */
public final class Request {

    public final String method;
    public final String endpoint;
    public final List<String> args;
    public final Map<String, String> params;
    public final Map<String, Upload> files;

    Request(String method, String endpoint, List<String> args, Map<String, String> params, Map<String, Upload> files) {
        this.method = method;
        this.endpoint = endpoint;
        this.args = args;
        this.params = params;
        this.files = files;
    }

    /** Path segment i after the endpoint name, or null. */
    public String arg(int i) {
        return i < args.size() ? args.get(i) : null;
    }

    public int intArg(int i, int defaultValue) {
        return toInt(arg(i), defaultValue);
    }

    /** A parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        return toInt(param(name), defaultValue);
    }

    static int toInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
