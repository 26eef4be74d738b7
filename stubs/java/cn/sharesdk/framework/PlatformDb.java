package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's store of an authorized user (see Platform). Nobody is ever authorized
 * here, so it holds nothing.
 */
public class PlatformDb {

    public String exportData() {
        return "{}";
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
