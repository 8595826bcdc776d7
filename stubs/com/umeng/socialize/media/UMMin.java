// Stand-in for the Umeng share and sign-in SDK: a WeChat mini program.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMMin extends UMWeb {
    private String mPath, mUserName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public Intent toIntent() {
        return super.toIntent().putExtra("path", mPath).putExtra("userName", mUserName);
    }
}
