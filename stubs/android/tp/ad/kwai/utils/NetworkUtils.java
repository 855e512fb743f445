// Stand-in for the Kwai ad SDK's tp.ad.kwai.utils.NetworkUtils: a real HTTP POST off the main thread, answered on the main thread.
package tp.ad.kwai.utils;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "kwai-post");
        thread.setDaemon(true);
        return thread;
    });

    public interface ResAction {
        void Invoke(boolean success, String data);
    }

    public static void post(String url, String body, boolean json, String userId, ResAction cb) {
        EXECUTOR.execute(() -> {
            boolean success;
            String data;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
                    if (userId != null)
                        connection.setRequestProperty("User-Id", userId);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    success = code >= 200 && code < 300;
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    data = in != null ? readAll(in) : "HTTP " + code;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                success = false;
                data = e.getMessage();
            }
            boolean ok = success;
            String result = data;
            if (cb != null)
                ThreadUtils.runOnUiThread(() -> cb.Invoke(ok, result));
        });
    }

    private static String readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
