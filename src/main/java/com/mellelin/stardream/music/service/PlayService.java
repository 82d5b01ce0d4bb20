/*
 * Creates the shared player as soon as the service starts. Binding returns a plain Binder with no
 * methods of its own, so a client holds only the connection.
 */
package com.mellelin.stardream.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 音乐播放后台服务: the music screens bind it, so that the player lives on with the service.
 */
public class PlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayer.get().init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
