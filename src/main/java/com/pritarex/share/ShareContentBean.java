/*
 * Share payload read by UmShareUtil, with separate links for QQ and for WeChat.
 */
package com.pritarex.share;

/**
 * 分享内容
 */
public class ShareContentBean {
    public String subject;
    public String content;
    public String shareUrlQQ;
    public String shareUrlWeChat;
    public String imageUrl;
}
