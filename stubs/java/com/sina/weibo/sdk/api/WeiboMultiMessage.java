package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's message (no registry serves this SDK's API).
 */
public class WeiboMultiMessage {

    public WebpageObject mediaObject;
}
