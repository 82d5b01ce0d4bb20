package com.mellelin.stardream.utils;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * 显示View的回调接口
 *
 */
public interface IMDisplay extends IMPlayListener {
    /**
     * 获取Surface持有者
     *
     * @return SurfaceHolder
     */
    SurfaceHolder getHolder();

    /**
     * Android中View显示
     *
     * @return View
     */
    View getDisplayView();
}
