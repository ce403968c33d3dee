/*
 * Sends the app's requests to the API server with OkHttp. The address is ReqConstants.BASE_URL,
 * "/" and the path. Type 0 is a GET with the params as the query, type 1 a POST of the params as
 * a form; upLoadFile posts them as multipart/form-data, a File value as a file part under its key
 * ("file") holding the bytes the file held when upLoadFile was called. Every request carries the
 * token saved at login (preference DbContants.TOKEN, "" when logged out) twice: as the header
 * "token" and as the parameter "token". The callback runs on the main thread: onReqSuccess with
 * the reply body as a String for a 2xx reply, onReqFailed for a network failure or any other
 * status. The client uses the system's proxy settings.
 */
package com.tormenix.app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.db.DbContants;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class RequestManager {
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
    private static RequestManager mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Posts the replies to the main thread.
     */
    private Handler okHttpHandler;

    private RequestManager() {
        mOkHttpClient = new OkHttpClient();
        okHttpHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * @param actionUrl   path under BASE_URL, e.g. "api/index/login"
     * @param requestType 0 GET, 1 POST (form)
     */
    public void requestAsyn(String actionUrl, int requestType, Map<String, ?> paramsMap, ReqCallBack<Object> callBack) {
        String token = getToken();
        Request request;
        if (requestType == 0) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(ReqConstants.BASE_URL + "/" + actionUrl).newBuilder();
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
            }
            urlBuilder.addQueryParameter("token", token);
            request = new Request.Builder().url(urlBuilder.build()).header("token", token).get().build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                formBuilder.add(entry.getKey(), valueOf(entry.getValue()));
            }
            formBuilder.add("token", token);
            request = new Request.Builder().url(ReqConstants.BASE_URL + "/" + actionUrl).header("token", token).post(formBuilder.build()).build();
        }
        enqueue(request, callBack);
    }

    /**
     * 上传文件: File values become file parts, the rest plain fields.
     */
    public void upLoadFile(String actionUrl, Map<String, ?> paramsMap, ReqCallBack<Object> callBack) {
        String token = getToken();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // Read now: callers write each picture to the same path, and the next one may
                // replace this file before OkHttp sends the request.
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_FILE, source.readByteArray()));
                } catch (IOException e) {
                    failedCallBack("访问失败", callBack);
                    return;
                }
            } else {
                builder.addFormDataPart(entry.getKey(), valueOf(value));
            }
        }
        builder.addFormDataPart("token", token);
        Request request = new Request.Builder().url(ReqConstants.BASE_URL + "/" + actionUrl).header("token", token).post(builder.build()).build();
        enqueue(request, callBack);
    }

    private String getToken() {
        return DBSharedPreferences.getPreferences().getResultString(DbContants.TOKEN, "");
    }

    /**
     * Params may hold null (an id not passed on), sent as an empty value.
     */
    private String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    private void enqueue(Request request, final ReqCallBack<Object> callBack) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedCallBack("访问失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        successCallBack(response.body().string(), callBack);
                    } else {
                        failedCallBack("服务器错误 " + response.code(), callBack);
                    }
                } catch (IOException e) {
                    failedCallBack("访问失败", callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void successCallBack(final Object result, final ReqCallBack<Object> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqSuccess(result);
            }
        });
    }

    private void failedCallBack(final String errorMsg, final ReqCallBack<Object> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}
