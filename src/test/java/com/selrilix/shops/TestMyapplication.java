package com.selrilix.shops;

import com.selrilix.shops.manager.RequestManager;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it in tests (it takes Test + the manifest's application class): after each
 * test the requests still under way are cancelled, so that their answers do not reach the next test's
 * screens (each test has a new Myapplication and request queue, but one main looper).
 */
public class TestMyapplication extends Myapplication implements TestLifecycleApplication {

    @Override public void beforeTest(Method method) {
    }

    @Override public void prepareTest(Object test) {
    }

    @Override public void afterTest(Method method) {
        // An always-true filter cancels every queued and running request.
        RequestManager.getRequestQueue().cancelAll(request -> true);
        // Stopping the queue also ends its dispatcher threads, so none of them outlives the test.
        RequestManager.getRequestQueue().stop();
    }
}
