// Stand-in for the Umeng share and sign-in SDK: an image.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
