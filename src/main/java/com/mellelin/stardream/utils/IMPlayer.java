package com.mellelin.stardream.utils;

/** 自定义播放器接口
 *
 */
public interface IMPlayer {

    /**
     * 资源
     *
     * @param source 支持本地或者网络地址，网络地址需要Android 网络权限permission.INTERNET
     * @param mode   播放模式
     * @throws MPlayerException 解析资源异常
     */
    void setSource(String source, int mode) throws MPlayerException;

    /**
     * 播放界面回调
     *
     * @param display IMDisplay 显示的View，绑定播放器生命周期实现播放
     */
    void setDisplay(IMDisplay display);

    /**
     * 播放，注意异步才能保证不卡主线程 Idle -> Initialized -> Preparing -> Prepared -> Started
     * ->playing
     */
    void play() throws MPlayerException;

    /**
     * 暂停
     */
    void pause();

    /**
     * 供被控制者使用
     */
    void onResume();

    void onPause();

    void onDestroy();
}
