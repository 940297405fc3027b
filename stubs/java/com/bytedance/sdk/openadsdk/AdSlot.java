/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for. Built with AdSlot.Builder.
 */
public class AdSlot {

    private String codeId;
    /**
     * supportDeepLink, the accepted image size, userID and orientation are stored but never read
     * by these stubs, whereas Pangolin's SDK uses them in its ad request.
     */
    private boolean supportDeepLink;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    /** Express view size in dp; 0 means "fit the container". */
    private float expressViewWidth;
    private float expressViewHeight;
    private String rewardName;
    private int rewardAmount;
    private String userID;
    private int orientation;
    private int adCount = 1;

    private AdSlot() {
    }

    String getCodeId() {
        return codeId;
    }

    float getExpressViewWidth() {
        return expressViewWidth;
    }

    float getExpressViewHeight() {
        return expressViewHeight;
    }

    String getRewardName() {
        return rewardName;
    }

    int getRewardAmount() {
        return rewardAmount;
    }

    int getAdCount() {
        return adCount;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewWidth = widthDp;
            slot.expressViewHeight = heightDp;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
