// Stand-in for the Douyin open SDK: an authorisation.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String callerLocalEntry;
    }

    //取消时没有 authCode
    public static class Response {
        public String authCode;
    }
}
