/*
 * Robolectric tests that drive JniService's device-facing calls as Unity would and check what
 * reaches Android: logs, permission requests, started intents, vibration, toasts, media scan
 * broadcasts, cache files, the device id and rewarded video events. Each test depends on
 * JniServiceTestBase having built the activity and run init first, and reads Unity-bound replies
 * through reply and adEvents.
 */
package com.alranix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DisplayCutout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DeviceCallsTest extends JniServiceTestBase {

    @Test
    public void setupGivesTheWeChatAppIdAndSwitchesDebugLog() throws Exception {
        // The app id is set before registering, and the registration reply must then echo it under
        // getWechatAppId.
        JniService.setWXId("wx-app-7");
        JniService.registerWithWechat("wx", UUID.randomUUID().toString(), "");
        assertEquals("wx-app-7", reply("wx").getString("getWechatAppId"));
        // Only the page view made while debug logging is on may reach this tag: shop is logged,
        // bag is not, so exactly one entry.
        JniService.setDebugLog(true);
        JniService.reportPageView("shop");
        JniService.setDebugLog(false);
        JniService.reportPageView("bag");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity reportPageView");
        assertEquals(1, logs.size());
        assertEquals("page: shop", logs.get(0).msg);
    }

    @Test
    public void permissionIsRequestedUnderCode1000AndCheckedWhenGranted() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The request must go to the activity with code 1000 and just this one permission, and
        // checkPermission must stay false until the shadow application grants it.
        JniService.dynamicPermissionByWrite(write);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[] {write}, request.requestedPermissions);
        assertFalse(JniService.checkPermission(write));
        shadowOf(activity.getApplication()).grantPermissions(write);
        assertTrue(JniService.checkPermission(write));
    }

    @Test
    public void shareVibrateToastAndScanReachAndroid() throws Exception {
        JniService.toShare("task", "title", "/sdcard/pic.png");
        // Idling the main looper lets any work posted there run before the chooser intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is the file URI built from the
        // given path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/pic.png")), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        JniService.vibrate(250);
        // The shadow vibrator must report the same 250 milliseconds that was passed in.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        JniService.ToastMakeText("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // A toast asked for off the main thread must still show; the thread is joined and the main
        // looper idled so any posted toast runs before the check.
        Thread unityThread = new Thread(() -> JniService.ToastMakeText("from Unity's thread"));
        unityThread.start();
        unityThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from Unity's thread", ShadowToast.getTextOfLatestToast());

        JniService.scanFile("/sdcard/shot.png");
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, since earlier ones may also be present.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), scan.getData());

        // With no display cutout isIphoneX is false; a cutout 80 pixels deep at the top must make
        // it true.
        assertFalse(JniService.isIphoneX());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null));
        assertTrue(JniService.isIphoneX());
    }

    @Test
    public void gameReportsAreLoggedByEmbedSdk() {
        // Each report must log exactly one EmbedSDK line, in call order, with its arguments as
        // key=value pairs in argument order.
        JniService.reportStartPlay("level1");
        JniService.reportEndPlay("level1", "win", 42);
        JniService.reportAdSceneShow("revive");
        JniService.reportAdRewardShow("revive");
        JniService.reportResourceRequired("coin", 1.5, "shop");
        JniService.reportResourceUsed("coin", 2.5);
        // For example, reportWithDraw with task-3 and 0.3 must log withdraw task_id=task-3
        // value=0.3, and the 42 passed to reportEndPlay must appear as time_s=42.
        JniService.reportWithDraw("task-3", 0.3);
        JniService.reportPageView("home");
        JniService.reportButtonClick("b1", "Play", "home", "menu", "x");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EmbedSDK")) {
            lines.add(item.msg);
        }
        assertEquals(Arrays.asList(
                "start_play name=level1",
                "end_play name=level1 result=win time_s=42",
                "ad_scene_show scene=revive",
                "ad_reward_show scene=revive",
                "resource_required type=coin value=1.5 source=shop",
                "resource_used type=coin value=2.5",
                "withdraw task_id=task-3 value=0.3",
                "page_view page=home",
                "button_click button_id=b1 button_name=Play page=home scene=menu extra=x"), lines);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheDeviceIdStays() throws Exception {
        // A nested folder holding a file checks that clearCache empties subfolders too, not only
        // top-level files.
        File dir = new File(activity.getCacheDir(), "images");
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a.png").createNewFile());
        JniService.clearCache();
        assertEquals(0, activity.getCacheDir().listFiles().length);

        // Two calls must give the same non-empty id, so the id is kept rather than made anew.
        String id = JniService.priraToGenDefaultDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, JniService.priraToGenDefaultDeviceId());
    }

    @Test
    public void rewardedVideoLoadsShowsReloadsAndIsDestroyed() throws Exception {
        // A fresh unit id, so no ad state left in the process by an earlier test applies to it.
        String unit = "unit-" + UUID.randomUUID();
        // Showing before any load must send no event: the only event seen next is the failed load
        // of the blank unit, which has nothing after the space.
        JniService.showRewardedVideo(unit, "revive");
        JniService.taurusXAdLoaderGetRewardedVideo("");
        assertEquals(Arrays.asList("onAdFailedToLoad "), adEvents());

        // Index 1 follows the failed load at index 0.
        JniService.taurusXAdLoaderGetRewardedVideo(unit);
        assertEquals("onAdLoaded " + unit, adEvents().get(1));
        assertTrue(JniService.isRewardedVideoReady(unit));

        // Showing takes the unit out of ready; the expected events then run shown, started,
        // completed, rewarded, closed and a fresh load, at indexes 2 to 7, after which it is ready
        // again.
        JniService.showRewardedVideo(unit, "revive");
        assertFalse(JniService.isRewardedVideoReady(unit));
        List<String> events = new ArrayList<>();
        for (String event : Arrays.asList("onAdShown", "onVideoStarted", "onVideoCompleted", "onRewarded", "onAdClosed", "onAdLoaded")) {
            events.add(event + " " + unit);
        }
        assertEquals(events, adEvents().subList(2, 8));
        assertTrue(JniService.isRewardedVideoReady(unit));

        // Once destroyed the unit is no longer ready, and showing it adds no event, so the count
        // stays at 8.
        JniService.taurusXAdLoaderDestroyAd(unit);
        assertFalse(JniService.isRewardedVideoReady(unit));
        JniService.showRewardedVideo(unit, "revive");
        assertEquals(8, adEvents().size());
    }
}
