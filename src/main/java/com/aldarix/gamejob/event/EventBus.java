/*
 * getInstance lazily creates one shared CustomBus and returns that same instance on every later
 * call.
 */
package com.aldarix.gamejob.event;

public class EventBus extends CustomBus {

    private static CustomBus mInstance;

    public static CustomBus getInstance() {
        if (mInstance == null) {
            mInstance = new CustomBus();
        }
        return mInstance;
    }
}
