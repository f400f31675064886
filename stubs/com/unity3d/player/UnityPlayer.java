/*
 * Stand-in for Unity's UnityPlayer (the engine that hosts this plug-in is not rebuilt here): each
 * message to the game is printed as one line, object, method and JSON, and kept for whoever plays
 * Unity's part.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Unity's, which runs the named GameObject's method, this only prints and records.
 */
public class UnityPlayer {

    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        System.out.println(line);
        messages.add(line);
    }
}
