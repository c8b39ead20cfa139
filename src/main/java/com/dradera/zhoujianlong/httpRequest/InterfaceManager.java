package com.dradera.zhoujianlong.httpRequest;

import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The facade the app_* / zjl_* screens use: HttpManager's executeHttpGetRequest and
 * executeHttpPostRequest, plus the form and upload requests below. Replies arrive like
 * HttpClient's: what = reqType, obj = the body as a String.
 */
public class InterfaceManager extends HttpManager {

    /**
     * Field names starting with this carry a local image path and go as file parts.
     */
    private static final String UPLOAD_IMAGE_PREFIX = "uploadimg";

    /**
     * app_cert: the anchor certification status (user_id, apptoken), as a form.
     */
    public static void submitCertStatus(Handler handler, String url, Map<String, String> params, int reqType) {
        HttpClient.getInstance().getHttpRequestPost(handler, url, new HashMap<String, Object>(params), reqType);
    }

    /**
     * app_roleselect: user_id, apptoken, user_type, as a form.
     */
    public static void submitRoleselect(Handler handler, String url, Map<String, String> params, int reqType) {
        HttpClient.getInstance().getHttpRequestPost(handler, url, new HashMap<String, Object>(params), reqType);
    }

    /**
     * app_cert_person: text fields plus the ID pictures (filePart: field name -> local path), as
     * multipart.
     */
    public static void submitCertPerson(Handler handler, String url, Map<String, String> params,
                                        Map<String, String> filePart, int reqType) {
        HttpClient.getInstance().getHttpRequestMultipart(handler, url, params, filePart, reqType);
    }

    /**
     * app_create_group: uploadimg is the cover's local path.
     */
    public static void createGroup(Handler handler, String url, Map<String, String> params, int reqType) {
        upload(handler, url, params, reqType);
    }

    /**
     * app_create_timeline: uploadimg1..N are local image paths.
     */
    public static void createTimeLine(Handler handler, String url, Map<String, Object> params, int reqType) {
        upload(handler, url, params, reqType);
    }

    /**
     * create_live: uploadimg is the cover's local path.
     */
    public static void createLive(Handler handler, String url, Map<String, String> params, int reqType) {
        upload(handler, url, params, reqType);
    }

    private static void upload(Handler handler, String url, Map<String, ?> params, int reqType) {
        Map<String, Object> fields = new LinkedHashMap<>();
        Map<String, String> files = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey().startsWith(UPLOAD_IMAGE_PREFIX)) {
                files.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            } else {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        HttpClient.getInstance().getHttpRequestMultipart(handler, url, fields, files, reqType);
    }
}
