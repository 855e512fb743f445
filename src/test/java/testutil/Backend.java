/*
 * Runs a Java source file as a child process serving HTTP on a free loopback port, and points
 * Constants.SERVER_URL and IMG_ROOT_URL at it. The process and its base URL sit in static fields,
 * so start reuses a live process across tests and stop ends it. pointAtDeadPort redirects the
 * constants to a port with no listener until start is called again.
 */
package testutil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import tp.ai.server.model.Constants;

/** Starts the backend stand-in (stubs/server/AiServer.java) as a child process for tests. */
public final class Backend {
    private static Process process;
    private static String baseUrl;

    private Backend() {
    }

    public static String start() throws Exception {
        // A process that exited on its own is replaced rather than reused.
        if (process == null || !process.isAlive()) {
            int port = freePort();
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // Passing a .java file to the java launcher runs it from source; output and errors are
            // appended to target/backend.log across runs.
            process = new ProcessBuilder(java, "stubs/server/AiServer.java", String.valueOf(port))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target", "backend.log")))
                    .start();
            // Ends the child if the test JVM exits without stop being called.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            baseUrl = "http://127.0.0.1:" + port + "/";
            waitForPing(baseUrl);
        }
        // Called even when the process is reused, so it undoes an earlier pointAtDeadPort.
        point(baseUrl);
        return baseUrl;
    }

    public static void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    public static void pointAtDeadPort() throws Exception {
        // The port was just bound and released by freePort, so requests to it should be refused.
        point("http://127.0.0.1:" + freePort() + "/");
    }

    private static void point(String url) {
        Constants.SERVER_URL = url;
        Constants.IMG_ROOT_URL = url + "img/";
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose; the socket closes on return, leaving the port free for
        // the caller.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static void waitForPing(String url) throws Exception {
        // Polls /ping every 100 ms for up to 60 s, failing at once if the child has exited.
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            if (!process.isAlive()) {
                throw new IllegalStateException("backend stand-in exited with " + process.exitValue());
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url + "ping").openConnection();
                conn.setConnectTimeout(500);
                conn.setReadTimeout(1000);
                // Only a 200 counts; other codes or connection errors lead to another try.
                if (conn.getResponseCode() == 200) {
                    conn.disconnect();
                    return;
                }
            } catch (Exception e) {
                // not up yet
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("backend stand-in did not answer at " + url);
    }
}
