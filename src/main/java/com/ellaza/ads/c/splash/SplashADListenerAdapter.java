package com.ellaza.ads.c.splash;

import com.ellaza.ads.c.ADError;

/**
 * Gives every splash callback an empty body, so a subclass overrides only the events it needs;
 * unlike EMPTY it logs nothing.
 */
public class SplashADListenerAdapter implements SplashADListener {
    @Override
    public void onADLoaded() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADDismissed() {

    }

    @Override
    public void onADError(ADError error) {

    }
}
