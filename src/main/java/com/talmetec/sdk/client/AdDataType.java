package com.talmetec.sdk.client;

/**
 * 广告数据类型
 */
public enum AdDataType {
    /**
     * 默认，采用模版渲染方式输出广告素材，开发者不需要对素材进行渲染与展示
     */
    VIEW_TEMPLATE,

    /**
     * 用户自渲染方式，广告返回素材，提供Title，Description，Icon，Action素材供媒体自渲染
     */
    NATIVE_SELF_RENDER,


    /**
     * 用户自渲染方式，提供Title，Description，Icon，Media，Action素材供媒体自渲染
     */
    NATIVE_SELF_RENDER_MEDIA
    ;
}
