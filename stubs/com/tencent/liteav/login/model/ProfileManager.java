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
    private UserModel userModel = new UserModel();
    private String otherData;

    public static ProfileManager getInstance() {
        return instance;
    }

    public void login(String userId, String token, ActionCallback callback) {
        userModel = new UserModel();
        userModel.userId = userId;
        callback.onSuccess();
    }

    public void logout(ActionCallback callback) {
        userModel = new UserModel();
        otherData = null;
        callback.onSuccess();
    }

    public String getUserId() {
        return userModel.userId;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setOtherData(String data) {
        otherData = data;
    }

    public String getOtherData() {
        return otherData;
    }
}
