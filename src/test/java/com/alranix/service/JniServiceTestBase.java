/*
 * Shared set-up for the JniService tests. Before each test it makes sure one server exists, clears
 * the captured Unity messages, builds a fresh activity, and runs init against the server,
 * requiring a status 1 reply. Tests then poll those messages: reply removes each message it
 * returns, so one callback name can serve several calls in a row, while adEvents only reads. Every
 * message is parsed as JSON from its first brace on.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirato.server.PriraToServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part as the example host does: one PriraTo server stand-in for the whole run (the
 * strategy manager reads its URLs once per process), a UnityPlayerActivity handed to
 * JniService.init, and the replies read back from what reaches UnityPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JniServiceTestBase {

    /**
     * Static and created lazily, so every test class in the run shares one server at one URL.
     */
    static PriraToServer server;

    UnityPlayerActivity activity;

    @Before
    public void startBridge() throws Exception {
        // Locking on the class keeps two set-ups from each creating a server.
        synchronized (JniServiceTestBase.class) {
            if (server == null) {
                server = new PriraToServer(0);
            }
        }
        // Clearing first keeps an earlier test's messages out of reply and adEvents.
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
        // A fresh random id goes into every init, and no test step runs until the init reply shows
        // status 1.
        JniService.priraToInit("init", "app-1", "key-1", server.url(), UUID.randomUUID().toString(), "test");
        assertEquals(1, reply("init").getInt("status"));
    }

    /**
     * Waits for the next message to Unity on the given callback, running the main looper meanwhile.
     */
    static JSONObject reply(String callBackName) throws Exception {
        // Gives up after ten seconds, failing with the callback name that never answered.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling each round lets replies posted to the main thread be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (UnityPlayer.messages) {
                for (String line : UnityPlayer.messages) {
                    // A message without a brace makes indexOf return -1, and substring then
                    // throws.
                    JSONObject json = new JSONObject(line.substring(line.indexOf('{')));
                    if (callBackName.equals(json.optString("callBackName"))) {
                        // Removing inside the for-each throws no ConcurrentModificationException
                        // only because the method returns at once, before the iterator moves on.
                        UnityPlayer.messages.remove(line);
                        return json;
                    }
                }
            }
            // The short sleep gives background threads time to deliver replies between polls.
            Thread.sleep(5);
        }
        fail("no reply on " + callBackName);
        // Never reached, since fail throws; Java still needs a return here.
        return null;
    }

    /**
     * Signs in a new visitor on its own device and answers its user id.
     */
    static String visitor() throws Exception {
        JniService.registerVisitor("visitor", UUID.randomUUID().toString(), 1);
        return reply("visitor").getString("getId");
    }

    /**
     * The ad events that reached Unity, in order, as "event unit".
     */
    static List<String> adEvents() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String line : UnityPlayer.messages) {
                // Only ad callback lines are kept; a missing adUnitID reads as an empty unit after
                // the space.
                if (line.startsWith("Platform TaurusXAdLoaderAdCallBack ")) {
                    JSONObject json = new JSONObject(line.substring(line.indexOf('{')));
                    events.add(json.getString("fcName") + " " + json.optString("adUnitID"));
                }
            }
        }
        return events;
    }
}
