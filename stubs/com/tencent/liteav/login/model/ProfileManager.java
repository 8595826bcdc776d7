// Stand-in for the Tencent TRTC calling kit: who is signed in.
package com.tencent.liteav.login.model;

public class ProfileManager {

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static class UserModel {
        public String userId;
        public String userAvatar;
        public String userName;
    }

    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance() {
        return instance;
    }

    public void login(String userId, String token, ActionCallback callback) {
    }

    public void logout(ActionCallback callback) {
    }

    public String getUserId() {
        return null;
    }

    public UserModel getUserModel() {
        return new UserModel();
    }

    public void setOtherData(String data) {
    }
}
