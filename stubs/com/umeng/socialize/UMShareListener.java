/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareListener, which no registry here serves: how
 * a share reports its end.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
