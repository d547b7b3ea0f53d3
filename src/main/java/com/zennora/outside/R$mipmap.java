/*
 * Holds one compile-time int identifier for a mipmap image resource.
 */
package com.zennora.outside;

public final class R$mipmap {
    public static final int ic_baidu_content_express_video_list_play_icon_big = 2131623936;
}
