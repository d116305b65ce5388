package ratesserver;

import com.ralviza.kursmatauang.AppContext;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the rates server, which can't be had here. It serves the JSON files of a folder by
 * request path on loopback: /kursdollar/getdollar answers FOLDER/kursdollar/getdollar.json, and a
 * path with no file answers 404. The sample folder is stubs/rates-server.
 */
public class RatesServer {

    public static final File SAMPLES = new File("stubs/rates-server");

    private final MockWebServer server = new MockWebServer();

    public RatesServer(final File folder) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                File file = new File(folder, request.getRequestUrl().encodedPath() + ".json");
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /**
     * Points the app's client at this server. The app's URLs, interceptor and settings stay: an
     * added interceptor swaps only scheme, host and port.
     */
    public void pointApp() {
        AppContext.httpClient = AppContext.httpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme("http").host(server.getHostName())
                    .port(server.getPort()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
