// Stand-in for the Douyin open SDK.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {
    boolean isAppInstalled();

    boolean authorize(Authorization.Request request);
}
