/*
 * Callback that asks the platform to show or hide ads.
 */
package com.nornetra.bonusslots;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
}
