/* Stand-in for a libGDX helper that LauncherActivity creates and never calls. */
package com.badlogic.gdx.utils;

public class a_2 {
}
