// Stand-in for AutoLayout's AutoLayoutActivity: a small working replacement written for this app; not the library's code.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** The app's activities' base: a plain AppCompatActivity (views are scaled only where AutoUtils.autoSize is called). */
public class AutoLayoutActivity extends AppCompatActivity {
}
