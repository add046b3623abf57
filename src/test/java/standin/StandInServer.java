package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the stand-in server (stubs/server/main.py) on this machine for the tests that reach it. */
public final class StandInServer {
    public static final int PORT = 8089;
    /** The one user that the login stand-in holds. */
    public static final String USER = "standin.user@example.com";
    public static final String PASSWORD = "Standin-Pass-1";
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

    /**
     * Signs the login stand-in's user in (stubs/server/login.py, password grant) and gives the access
     * token it issued, the token that the app hands the backend's account/auth.
     */
    public static String accessToken() throws IOException, InterruptedException {
        ensureRunning();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT
                + "/mga/sps/oauth/oauth20/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("grant_type=password&username=" + URLEncoder.encode(USER, "UTF-8")
                + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"access_token\":\\s*\"([^\"]+)\"").matcher(body);
            if (!m.find()) {
                throw new IOException("no access token: " + body);
            }
            return m.group(1);
        }
    }

    /** Sends a request to the stand-in (what a test sets, e.g. POST /standin/reset) and gives the answer's body. */
    public static String call(String method, String path, String json) throws IOException, InterruptedException {
        ensureRunning();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (in) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A busy stand-in may leave a connect waiting for the SYN to be sent again (a second), which is no sign that it is down. */
    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 3000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
