/* Stand-in for Fresco's BaseControllerListener (Fresco can't start under Robolectric): no callbacks are used. */
package com.facebook.drawee.controller;

public class BaseControllerListener<INFO> {
}
