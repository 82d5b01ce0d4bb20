/*
 * Posts delayed work to the main thread while the queued message holds the Runnable only weakly.
 * The strong reference lives in the runnables set owned by this object. Once the WeakHandler
 * becomes unreachable, the Runnable can be collected and the queued wrapper then does nothing.
 */
package com.pelvotia.anlib.recyclerview.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 主线程 Handler，消息队列只弱引用 Runnable：Runnable 由本对象持有，本对象（及其所有者）被回收后不再执行
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Runnable> runnables = new HashSet<>();

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        runnables.add(runnable);
        final WeakReference<Runnable> ref = new WeakReference<>(runnable);
        final WeakReference<Set<Runnable>> owner = new WeakReference<>(runnables);
        return handler.postDelayed(wrap(ref, owner), delayMillis);
    }

    private static Runnable wrap(final WeakReference<Runnable> ref, final WeakReference<Set<Runnable>> owner) {
        return new Runnable() {
            @Override
            public void run() {
                Runnable r = ref.get();
                Set<Runnable> set = owner.get();
                // The Runnable leaves the set before it runs, so each post is held strongly only
                // until it fires.
                if (r != null && set != null) {
                    set.remove(r);
                    r.run();
                }
            }
        };
    }
}
