// Stand-in for the AppLovin SDK's MaxRewardedAdListener: rewarded ad events, with the reward.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
