package adload;

/**
 * Load callback of the download screen's rewarded ad. The ads stand-in never fills, so it is never
 * called and AdManager.rewardedAd stays null.
 */
public final class RewardedLoadCallback {
}
