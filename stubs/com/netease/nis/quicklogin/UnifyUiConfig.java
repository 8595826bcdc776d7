// Stand-in for the NetEase one-tap phone sign-in SDK: the sign-in page's look.
package com.netease.nis.quicklogin;

public class UnifyUiConfig {
}
