package com.dalrilio.ads;

/**
 * AppActivity turns a false bReward into -1 for the game.
 */
public interface VideoAdsListener {
    /**
     * bReward is true when the user earned the reward before the ad closed.
     */
    void onVideoView(boolean bReward);
}
