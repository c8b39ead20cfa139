/* Stand-in for com.zhy.autolayout.AutoLayoutActivity of hongyangAndroid AutoLayout (not served here): the
 * support AppCompatActivity every screen of the app derives from. The px-scaling of layouts is not done:
 * layouts keep their own sizes. */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
