package com.cyrevik.lj.driver;

import org.junit.After;
import org.junit.Before;

import stub.server.StubServer;

/** A fresh stub server for each test (started before the class's own setup, stopped after the test). */
public abstract class ServerBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
