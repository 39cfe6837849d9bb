package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/** Stand-in for discord.com and api.mojang.com on 127.0.0.1:443, where stubs/hosts sends both names. */
public final class WebStandIn {
    public static final BlockingQueue<String> POSTS = new LinkedBlockingQueue<>();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        String store = System.getProperty("javax.net.ssl.keyStore");
        if (!new File(store).exists()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                    "-dname", "CN=discord.com", "-ext", "SAN=dns:discord.com,dns:api.mojang.com", "-keystore", store,
                    "-storepass", System.getProperty("javax.net.ssl.keyStorePassword")).start().waitFor();
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            System.out.println("Discord: " + body);
            POSTS.add(body);
            exchange.sendResponseHeaders(204, -1);
        });
        server.createContext("/users/profiles/minecraft/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            // Any 3 to 16 word characters count as a player, though Mojang knows only real
            // accounts.
            boolean known = name.matches("\\w{3,16}");
            // The id comes from the name's bytes and the name is echoed as sent, while Mojang
            // gives the account's own.
            Map<String, String> json = known
                    ? Map.of("id", UUID.nameUUIDFromBytes(name.getBytes(UTF_8)).toString().replace("-", ""), "name", name)
                    : Map.of("errorMessage", "Could not find any profile with name " + name);
            byte[] body = new Gson().toJson(json).getBytes(UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
