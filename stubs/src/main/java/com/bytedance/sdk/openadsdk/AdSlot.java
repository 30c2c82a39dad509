// Stand-in for the ad service's SDK, written from AdsAdapter's calls: the real service can't be had here.
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for. Express sizes are in dp; a negative one means "not given".
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidth;
    float expressHeight;
    int imageWidth;
    int imageHeight;
    String rewardName;
    int rewardAmount;
    String userId;
    String mediaExtra;
    int orientation;
    boolean supportDeepLink;

    @Override
    public String toString() {
        return "codeId=" + codeId + " count=" + adCount + " express=" + expressWidth + "x" + expressHeight
                + "dp image=" + imageWidth + "x" + imageHeight + " reward=" + rewardName + " x" + rewardAmount
                + " userId=" + userId + " orientation=" + orientation;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            mSlot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            mSlot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressWidth = width;
            mSlot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imageWidth = width;
            mSlot.imageHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            mSlot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            mSlot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        /**
         * This stub's build hands back the builder's single slot instead of a fresh copy, unlike
         * the SDK, which builds a new slot on each call. Setters called after build still change
         * slots already returned.
         */
        public AdSlot build() {
            return mSlot;
        }
    }
}
