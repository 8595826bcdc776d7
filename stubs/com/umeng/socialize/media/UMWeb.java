// Stand-in for the Umeng share and sign-in SDK: a web page.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String mUrl;
    private String mTitle, mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    //交给平台应用的内容
    public Intent toIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mTitle)
                .putExtra(Intent.EXTRA_TEXT, mDescription + "\n" + mUrl)
                .putExtra("thumb", mThumb.mUrl);
    }
}
