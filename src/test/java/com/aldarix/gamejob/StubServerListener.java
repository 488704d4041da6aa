package com.aldarix.gamejob;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the stand-in API server (stubs/server) once, outside Robolectric's sandbox, before the tests run. */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        stubserver.StubServer.start();
    }
}
