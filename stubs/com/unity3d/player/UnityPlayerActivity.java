// Stand-in for the engine's player activity, which the engine ships.
package com.unity3d.player;

/**
 * Empty here, whereas Unity's real activity creates and shows its player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
