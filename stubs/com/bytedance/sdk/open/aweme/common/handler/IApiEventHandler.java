// Stand-in for the Douyin open SDK: receives Douyin's answers.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {
    void onResp(Authorization.Response resp);
}
