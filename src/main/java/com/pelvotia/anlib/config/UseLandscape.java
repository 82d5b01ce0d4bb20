package com.pelvotia.anlib.config;

/**
 * 需要使用横屏显示时实现此接口。
 */
public interface UseLandscape {



}
