/*
 * Field names match the JSON keys, so a reflective parser such as Gson can fill them.
 */
package com.pritarex.douyinapi.bean;

/**
 * 抖音 access_token 接口的返回
 */
public class TokenResponseBean {

    public Data data;

    public static class Data {
        public String open_id;
        public String access_token;
    }
}
