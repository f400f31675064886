/*
 * Plays Unity's part against JniService under Robolectric. run starts the test server and the
 * activity, then reads the script and passes each line to call. call picks a public static
 * JniService method by name and argument count and turns each string into that method's parameter
 * type. awaitReply then drives the main looper until the call's callback name appears among the
 * UnityPlayer.messages added since the call.
 */
package com.alranix.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirato.server.PriraToServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host. Unity loads this plug-in and can't run here, so this plays Unity's part and no
 * more: under Robolectric it starts the PriraTo server stand-in on the loopback port of the setting
 * prirato.port, builds a UnityPlayerActivity and hands it to JniService.init. Then it reads the
 * script named by the setting script line by line as the lines arrive, so a named pipe can feed
 * it: "method|arg|arg…", "$HOST" standing for the server's URL, blank lines and "#" lines skipped.
 * Each line calls that JniService static method as AndroidJavaClass.CallStatic would, its
 * overload picked by argument count, prints any returned value and waits for the call's replies,
 * or prints "!" and the cause of what it throws and goes on; UnityPlayer prints each message. Not a
 * test: run it with
 * mvn -q test -Dtest=UnityHost -Dscript=example/demo.script
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        // Integer.getInteger gives null when prirato.port is not set, and unboxing that null
        // throws. With 0, HttpServer picks a free port, which url() then reports.
        PriraToServer server = new PriraToServer(Integer.getInteger("prirato.port"));
        // setup() takes the activity through create, start and resume before init gets it.
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        try (BufferedReader script = new BufferedReader(new FileReader(System.getProperty("script")))) {
            // readLine blocks until a whole line or the end of input arrives, so the run ends only
            // when the script or pipe closes.
            for (String line; (line = script.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // The -1 limit keeps trailing empty strings, so "m|a|" passes two arguments, the
                // last one empty. A line without "|" calls a method that takes no arguments.
                String[] words = line.replace("$HOST", server.url()).split("\\|", -1);
                call(words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } finally {
            // The server is stopped even when a line ends the run, such as by a number that does
            // not parse.
            server.stop();
        }
    }

    private static void call(String name, String[] args) throws Exception {
        // getMethods has no fixed order, so when two overloads take the same number of arguments,
        // whichever comes first is called.
        for (Method method : JniService.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Boolean.valueOf gives false for anything but "true", ignoring case. A bad
                    // int or double throws NumberFormatException here, outside the catch below,
                    // and so ends the run.
                    values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                            : types[i] == double.class ? Double.valueOf(args[i])
                            : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                }
                // Counting the messages before the call limits the search to those that this call
                // produces.
                int before = UnityPlayer.messages.size();
                Object result;
                try {
                    result = method.invoke(null, values);
                } catch (InvocationTargetException e) {
                    // Unity turns it into an exception on the game's side, and the game goes on.
                    System.out.println("! " + e.getCause());
                    return;
                }
                if (result != null) {
                    System.out.println("= " + result);
                }
                // Parameter names are read from the class file. Without javac -parameters they are
                // arg0 and so on, and then no call waits for a reply.
                boolean waits = args.length > 0 && method.getParameters()[0].getName().equals("callBackName");
                awaitReply(before, waits ? args[0] : null);
                return;
            }
        }
        System.out.println("! JniService has no " + name + " taking " + args.length + " arguments");
    }

    /**
     * Runs the main looper until a message on callBackName has come after the first before, for
     * 15 seconds at most; a call without a callBackName only gets its posted work run.
     */
    private static void awaitReply(int before, String callBackName) throws Exception {
        // Without a callback name, the loop runs once. With one, it returns on the first match or
        // quietly gives up after 15 seconds, so a missing reply is not reported as an error.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (UnityPlayer.messages) {
                for (String line : UnityPlayer.messages.subList(before, UnityPlayer.messages.size())) {
                    // Each message's JSON is taken to start at its first '{', and its callBackName
                    // field is compared with the one awaited.
                    if (callBackName != null && callBackName.equals(new JSONObject(line.substring(line.indexOf('{'))).optString("callBackName"))) {
                        return;
                    }
                }
            }
            Thread.sleep(5);
        } while (callBackName != null && System.currentTimeMillis() < end);
    }
}
