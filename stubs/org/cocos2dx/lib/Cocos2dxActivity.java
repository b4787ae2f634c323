// Stand-in for the Cocos2d-x game engine's base activity: the engine is not rebuilt here,
// so this is a plain Activity that lets the game's own activities run.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
