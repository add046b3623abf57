package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the stand-in server (stubs/server/main.py) on this machine for the tests that reach it. */
public final class StandInServer {
    public static final int PORT = 8089;
    private static Process process;

    private StandInServer() {}

    public static synchronized void ensureRunning() throws IOException, InterruptedException {
        if (listening()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/server/main.py", "--port", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IOException("stand-in server did not start; see target/stand-in-server.log");
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
