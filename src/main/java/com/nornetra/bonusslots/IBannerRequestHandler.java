/*
 * Callback that asks the platform to show or hide a banner.
 */
package com.nornetra.bonusslots;

public interface IBannerRequestHandler {
    public void showBanner(boolean show);
}
