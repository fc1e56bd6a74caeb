/*
 * Talks to the server over HTTP through one OkHttpClient. Most calls build a form POST with
 * formRequest and run it synchronously with post, which returns the body text, or null when I/O
 * fails. One downloadData overload instead enqueues the call and hands the body to the listener on
 * an OkHttp background thread. The login, SMS and weather calls share signRequest, which sends
 * phone, nowtime and sign as form fields. loadImage issues a GET and decodes the body into a
 * Bitmap. The synchronous methods block, so they must not be called on the main thread.
 */
package com.belvotor.aicare.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 与服务器交互的网络类：表单POST上传/下载数据，上传文件，下载图片
 */
public class OkhttpUpLoad {
    // 上传用户基本信息的链接
    private static final String UPLOAD_BASIC_URL = "http://203.0.113.10/android/?service=UserBasic.Upbasic";
    // 获取验证码的链接
    private static final String SMS_URL = "http://203.0.113.10/android/?service=Code.ReturnCode";
    // 登录（下载用户资料）的链接
    private static final String LOGIN_URL = "http://203.0.113.10/android/?service=Login.CheckLogin";
    // 下载天气的链接
    private static final String WEATHER_URL = "http://203.0.113.10/android/?service=Login.GetWeather";

    /**
     * The single client is shared by every request from this instance, so they all use one
     * connection pool and one dispatcher.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    // 回复到达时才读取监听（调用者在启动请求之后才设置监听）
    private volatile OkHttpNetListener.OnDataResponseListener onDataResponseListener;

    /**
     * The listener may be set after downloadData has started, because the field is read only when
     * the reply arrives.
     */
    public void setOnDataResponseListener(OkHttpNetListener.OnDataResponseListener listener) {
        this.onDataResponseListener = listener;
    }

    /**
     * 异步下载数据，返回的数据交给监听
     */
    public void downloadData(ArrayList<String> keys, ArrayList<String> values, String url) {
        // enqueue returns at once; the callback then runs on an OkHttp dispatcher thread, so a
        // listener that touches views must switch to the main thread.
        okHttpClient.newCall(formRequest(keys, values, url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, and the listener receives nothing for them.
                Log.i("okhttp_upload", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, and it runs for any HTTP status, so
                // error pages also reach the listener.
                String body = response.body().string();
                // The volatile field is copied to a local so that the null check and the call both
                // see the same listener even if it is replaced meanwhile.
                OkHttpNetListener.OnDataResponseListener listener = onDataResponseListener;
                if (listener != null) {
                    listener.onResponse(body);
                }
            }
        });
    }

    /**
     * 同步下载数据（单个键值）
     */
    public String downloadData(String key, String value, String url) {
        // The single pair is wrapped in one-element lists so the same formRequest path is used.
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        keys.add(key);
        values.add(value);
        return post(formRequest(keys, values, url));
    }

    /**
     * 同步上传数据并返回服务器的回复
     */
    public String uploadAndReport(ArrayList<String> keys, ArrayList<Object> values, String url) {
        // The reply text is returned whatever the HTTP status; null means only that the request or
        // read failed with an IOException.
        return post(formRequest(keys, values, url));
    }

    /**
     * 同步上传数据，不关心回复
     */
    public void updateData(ArrayList<String> keys, ArrayList<Object> values, String url) {
        post(formRequest(keys, values, url));
    }

    /**
     * 上传用户基本信息
     */
    public void upLoadFile(HashMap<String, Object> map) {
        // The keys are copied first and each value is then looked up by its key, so the two lists
        // line up index by index for formRequest; HashMap order decides the field order in the
        // form.
        ArrayList<String> keys = new ArrayList<String>(map.keySet());
        ArrayList<Object> values = new ArrayList<Object>();
        for (String key : keys) {
            values.add(map.get(key));
        }
        post(formRequest(keys, values, UPLOAD_BASIC_URL));
    }

    /**
     * 上传文件（multipart），文件以外的值作为表单字段
     */
    public void upLoadFileUrl(HashMap<String, Object> map, String url) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // File values become file parts labelled image/jpeg with the file's own name; any
            // other value, including null, is sent as its String.valueOf text.
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
            } else {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        post(new Request.Builder().url(url).post(builder.build()).build());
    }

    /**
     * 下载图片
     */
    public Bitmap loadImage(String url) {
        // The GET runs synchronously and try-with-resources closes the response once decoding has
        // finished.
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            // A non-2xx status returns null without reading the body.
            if (!response.isSuccessful()) {
                return null;
            }
            InputStream inputStream = response.body().byteStream();
            // decodeStream also returns null when the bytes are not a decodable image, so callers
            // get null for bad data as well as for network failure.
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 登录，下载用户资料
     */
    public String downloadLogin(String phone, String nowTime, String sign) {
        return post(signRequest(phone, nowTime, sign, LOGIN_URL));
    }

    /**
     * 获取验证码
     */
    public String downloadSMS(String phone, String nowTime, String sign) {
        return post(signRequest(phone, nowTime, sign, SMS_URL));
    }

    /**
     * 下载天气
     */
    public String downloadWeather(String phone, String nowTime, String sign) {
        return post(signRequest(phone, nowTime, sign, WEATHER_URL));
    }

    /**
     * The three form fields are always phone, nowtime and sign, in that order, for each of the
     * login, SMS and weather calls.
     */
    private Request signRequest(String phone, String nowTime, String sign, String url) {
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        keys.add("phone");
        keys.add("nowtime");
        keys.add("sign");
        values.add(phone);
        values.add(nowTime);
        values.add(sign);
        return formRequest(keys, values, url);
    }

    /**
     * Pairs keys.get(i) with values.get(i); values must be at least as long as keys, or get throws
     * IndexOutOfBoundsException, and extra values are ignored. For example, keys [phone, sign]
     * with values [123, "ab"] give the body phone=123&sign=ab, and a null value is sent as the
     * text "null".
     */
    static Request formRequest(List<String> keys, List<?> values, String url) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keys.size(); i++) {
            builder.add(keys.get(i), String.valueOf(values.get(i)));
        }
        return new Request.Builder().url(url).post(builder.build()).build();
    }

    // 同步执行请求，失败时返回null
    String post(Request request) {
        // execute blocks the calling thread; on Android, network I/O on the main thread throws
        // NetworkOnMainThreadException.
        try (Response response = okHttpClient.newCall(request).execute()) {
            // The body of any status is returned, and try-with-resources closes the response after
            // the read.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
