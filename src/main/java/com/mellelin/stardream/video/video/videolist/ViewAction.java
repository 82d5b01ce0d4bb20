/*
 * Defines what a view must support: being shown, hidden normally or at the end, reset, and told
 * the current screen mode.
 */
package com.mellelin.stardream.video.video.videolist;

public interface ViewAction {



    void show();

    void hide(HideType type);

    void setScreenModeStatus(AliyunScreenMode mode);


    /**
     * 隐藏类型
     */
    enum HideType {
        Normal,
        End
    }

    void reset();
}
