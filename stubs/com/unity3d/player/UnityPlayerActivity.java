/*
 * Stand-in for Unity's UnityPlayerActivity (the engine is not rebuilt here): the game's Activity.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's, which hosts the player.
 */
public class UnityPlayerActivity extends Activity {
}
