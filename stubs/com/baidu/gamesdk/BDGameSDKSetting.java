// Stand-in for the Baidu game SDK, which no registry serves: see README.md.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { DEBUG, RELEASE }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    private int appID;
    private String appKey;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * In this stub the domain and orientation are dropped, whereas the real settings object keeps
     * them.
     */
    public void setDomain(Domain domain) {
    }

    public void setOrientation(Orientation orientation) {
    }
}
