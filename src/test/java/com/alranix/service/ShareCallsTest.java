/*
 * Exercises JniService's share calls against the test server. shareUrl asks for a link and insists
 * on status 1, and qrCode turns a link into a PNG and proves that it reads back. The tests check
 * the install params that opening a link sets, the refusal of a share without a key, and the
 * counting of event reports. The report counts build up over the whole run, so the report test
 * compares against a snapshot rather than against zero.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class ShareCallsTest extends JniServiceTestBase {

    /**
     * These are the keys that reportsReachTheServer expects in server.shareReports, one for each
     * report call it makes, listed in the order the calls go out.
     */
    private static final String[] EVENTS = {"bind", "open_share", "start_share", "show_share", "share_success"};

    /**
     * Runs before every test, so each test's share calls come after a fresh priraToShareInit.
     */
    @Before
    public void startShare() {
        JniService.priraToShareInit();
    }

    /**
     * Channel "wechat" is fixed here, and installParamsComeFromTheOpenedLink expects it back as
     * fission_share_channel_id. Any reply other than status 1 fails the calling test, so callers
     * get only the link text from result.
     */
    private static String shareUrl(String key, String uid, String activity) throws Exception {
        JniService.genShareUrl("share", key, uid, activity, "wechat");
        JSONObject reply = reply("share");
        assertEquals(1, reply.getInt("status"));
        return reply.getString("result");
    }

    /**
     * The only test that opens a link: every test comes from 127.0.0.1 and the server keeps what
     * was opened for the whole run, so the no-params case is checked here before the opening.
     */
    @Test
    public void installParamsComeFromTheOpenedLink() throws Exception {
        String first = shareUrl("key-a", "u1", "spring");
        String second = shareUrl("key-b", "u2", "summer");
        // Two different key, uid and activity sets must give two different links, so the params
        // read after opening the second link can only have come from that link.
        assertNotEquals(first, second);

        // No link has been opened yet, so the reply has status 1 but carries no getParams at all
        // rather than an empty object.
        JniService.getInstallParams("install");
        JSONObject none = reply("install");
        assertEquals(1, none.getInt("status"));
        assertFalse(none.has("getParams"));

        // A plain GET on the link must answer 200, and closing its stream ends the exchange before
        // the params are asked for again.
        HttpURLConnection connection = (HttpURLConnection) new URL(second).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
        JniService.getInstallParams("install");
        JSONObject params = reply("install").getJSONObject("getParams");
        // Exactly four entries come back: the second link's uid and activity, the channel shareUrl
        // fixed, and sourceId "fission". Neither the share key nor anything from the first link is
        // among them.
        assertEquals(4, params.length());
        assertEquals("u2", params.getString("uid"));
        assertEquals("summer", params.getString("fission_activity_name"));
        assertEquals("wechat", params.getString("fission_share_channel_id"));
        assertEquals("fission", params.getString("sourceId"));
    }

    @Test
    public void refusesAShareWithoutKey() throws Exception {
        // An empty key gives status 0 with code 1301 and this message in place of a result.
        JniService.genShareUrl("share", "", "u1", "spring", "wechat");
        JSONObject reply = reply("share");
        assertEquals(0, reply.getInt("status"));
        assertEquals(1301, reply.getInt("code"));
        assertEquals("share key is missing", reply.getString("msg"));
    }

    @Test
    public void qrCodeReadsBackAsTheUrl() throws Exception {
        String url = shareUrl("key-qr", "u3", "autumn");
        // Asked for 240 by 200, the PNG comes back at exactly that size and still decodes to the
        // link.
        Bitmap bitmap = qrCode(url, 240, 200);
        assertEquals(240, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        // Smaller than the code needs: the whole code at its own size.
        bitmap = qrCode(url, 20, 20);
        assertTrue(bitmap.getWidth() > 20);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * The PNG that JniService gives for url at width by height, once it has read back as url.
     */
    private static Bitmap qrCode(String url, int width, int height) throws Exception {
        // getQRCodeBytes answers with Base64 text. It is decoded with Base64.DEFAULT into PNG
        // bytes, and those are decoded into a Bitmap whose own size is what the callers check.
        byte[] png = Base64.decode(JniService.getQRCodeBytes(url, width, height), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // With a stride equal to the width, the ARGB pixels land row after row, which is the
        // layout RGBLuminanceSource reads; HybridBinarizer then turns them into black and white.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // PURE_BARCODE makes QRCodeReader treat the whole image as the code and skip finding it,
        // so this assertion also requires the PNG to hold the code and nothing else.
        assertEquals(url, new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        return bitmap;
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        // The counts are copied before the calls because server.shareReports is the live map and
        // keeps changing. Events missing from the copy count as 0 below.
        Map<String, Integer> before = new HashMap<>(server.shareReports);
        JniService.reportBindEvent();
        JniService.reportOpenShare();
        JniService.reportStartShare();
        JniService.reportShowShare();
        JniService.reportShareSuccess();
        // Requests go out in order on one worker, so once this reply is in, the reports have arrived.
        JniService.getInstallParams("after");
        reply("after");
        // Each event must have risen by exactly one, so a lost report or a doubled one fails with
        // that event's name as the message.
        for (String event : EVENTS) {
            assertEquals(event, before.getOrDefault(event, 0) + 1, (int) server.shareReports.getOrDefault(event, 0));
        }
    }
}
