package com.talneno.ultimate;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the server stand-in (stubs/server) once for the whole run on port 443 of the loopback address
 * that the hosts file names (-Dstub.address, 127.0.0.1 by default), unless one already answers there.
 */
public final class StubServer {
    private static Process process;

    private StubServer() { }

    public static synchronized void start() throws Exception {
        if (process != null) return;
        String address = System.getProperty("stub.address", "127.0.0.1");
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(address, 443), 500);
            return;
        } catch (java.io.IOException notRunning) {
            // start one below
        }
        String dir = System.getProperty("stub.server", "target/stub-server");
        process = new ProcessBuilder("node", "stubs/server/server.js", "--cert", dir + "/cert.pem", "--key", dir + "/key.pem", "--host", address)
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) if (line.contains("listening")) return;
        throw new IllegalStateException("server stand-in did not start");
    }
}
