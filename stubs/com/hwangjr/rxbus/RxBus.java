package com.hwangjr.rxbus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for RxBus (com.hwangjr.rxbus, not served here): the one bus that objects register with
 * and unregister from. The app posts nothing on it, so it keeps the registered objects only.
 */
public class RxBus {

    private static final RxBus BUS = new RxBus();

    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    public static RxBus get() {
        return BUS;
    }

    public void register(Object object) {
        // Unlike RxBus, no @Subscribe or @Produce methods of the object are looked up here.
        subscribers.add(object);
    }

    public void unregister(Object object) {
        subscribers.remove(object);
    }
}
