// Stand-in for the Umeng share and sign-in SDK: a WeChat mini program.
package com.umeng.socialize.media;

public class UMMin {
    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
