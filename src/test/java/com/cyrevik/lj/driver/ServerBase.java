package com.cyrevik.lj.driver;

import org.junit.After;
import org.junit.Before;

import stub.server.Store;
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

    /** Points the app at a port where nothing answers (false), or back at the stub server (true). */
    protected void reachable(boolean yes) {
        System.setProperty("http.proxyPort", yes ? String.valueOf(server.getPort()) : "1");
    }

    /** The order as the stub server holds it. */
    protected Store.Order order(int id) {
        synchronized (server.store) {
            return server.store.orders.get(id);
        }
    }

    /** The duty state (1 on, 0 off) the stub server holds for the driver with this mobile. */
    protected int duty(String mobile) {
        synchronized (server.store) {
            return server.store.byMobile(mobile).duty;
        }
    }
}
