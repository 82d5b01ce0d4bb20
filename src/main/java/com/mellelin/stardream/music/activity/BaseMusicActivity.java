/*
 * Keeps PlayService bound for as long as the activity lives. The bind happens in onCreate with
 * BIND_AUTO_CREATE, so the service is created if it isn't running, and onDestroy releases it.
 * Subclasses put work that needs the running service in onServiceBound, because that runs only
 * once the connection arrives, after onCreate has returned.
 */
package com.mellelin.stardream.music.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import com.mellelin.stardream.music.service.PlayService;

/**
 * 基类: binds PlayService and calls onServiceBound once it is connected.
 */
public abstract class BaseMusicActivity extends AppCompatActivity {
    private ServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder object is not used; only the fact that the connection arrived
                // matters.
                onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 播放服务已绑定: the screen builds its views that listen to AudioPlayer here.
     */
    protected void onServiceBound() {
    }

    @Override
    protected void onDestroy() {
        // This is paired with the bind in onCreate, so every instance unbinds exactly once.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
