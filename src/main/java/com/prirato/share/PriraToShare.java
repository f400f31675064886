/*
 * Wraps the share endpoints and draws QR codes. init must run after PriraTo.init and before any
 * request, because post reads base params through the context kept here while ApiClient.url reads
 * the host through PriraTo's context. Requests go through post, which adds the base params and
 * prefixes /api/v1/share/. getQRCodeBytes works offline and needs neither init.
 */
package com.prirato.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirato.base.CommonCallback;
import com.prirato.base.core.ApiClient;
import com.prirato.base.core.CommonHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Share links that carry the sharer's params to whoever installs through them, their QR codes,
 * and the share funnel's reports.
 */
public class PriraToShare {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Every share request carries this install's app id, device id and channel.
     */
    private static <T> void post(String path, HashMap<String, Object> body, ApiClient.Parser<T> parser, CommonCallback<T> callback) {
        // putAll writes into the caller's map, and a base param overwrites any key of the same
        // name already in body.
        body.putAll(CommonHelper.generateBaseParams(sContext));
        ApiClient.post(ApiClient.url("/api/v1/share/" + path), body, parser, callback);
    }

    public static void genShareUrl(String key, HashMap<String, Object> params, ShareCallback<String> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("key", key);
        // params goes out as a nested JSON object. The parser keeps only the reply's url, and a
        // reply without one fails with -1.
        body.put("params", params);
        post("gen_url", body, data -> new JSONObject(data).getString("url"), callback);
    }

    /**
     * The params of the link this install came through, or null when it came through none.
     */
    public static void getInstallParams(ShareCallback<HashMap<String, Object>> callback) {
        // optString gives the params object's JSON text, or null when it is absent, which Gson
        // turns into a null result. Gson reads numbers in this map as Double, so {"level": 2}
        // yields 2.0.
        post("install_params", new HashMap<>(), data -> ApiClient.GSON.fromJson(new JSONObject(data).optString("params", null),
                new TypeToken<HashMap<String, Object>>() { }.getType()), callback);
    }

    /**
     * A PNG holding a QR code of url, width by height pixels or, when the code needs more, its own
     * size; empty when url is too long for one.
     */
    public static byte[] getQRCodeBytes(String url, int width, int height) {
        BitMatrix matrix;
        try {
            // QRCodeWriter returns a matrix of at least width by height, larger when the code
            // needs more modules.
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            return new byte[0];
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private static void report(String event) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("event", event);
        // The report is sent and not awaited. The identity parser keeps the data text, success is
        // dropped, and a failure only logs a line such as "share_success was not reported:"
        // followed by the code and message.
        post("report", body, data -> data, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.w("PriraToShare", event + " was not reported: " + code + " " + msg);
            }
        });
    }

    public static void reportBindEvent() {
        report("bind");
    }

    public static void reportOpenShare() {
        report("open_share");
    }

    public static void reportStartShare() {
        report("start_share");
    }

    public static void reportShowShare() {
        report("show_share");
    }

    public static void reportShareSuccess() {
        report("share_success");
    }
}
