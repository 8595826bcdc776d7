// Stand-in for the Tencent TRTC calling kit: a user as the page names it.
package com.tencent.liteav.login.model;

public class JsUserModel {
    public String id;
    public String avatar;
    public String userName;
}
