package teldemex.teldemex;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.plugin.Plugin;

public class MojangAPI {
    /**
     * Bodies accumulate across calls, so each lookup needs a fresh MojangAPI; the vote listener
     * creates one per vote.
     */
    private final StringBuilder successResponseContent = new StringBuilder();
    private final StringBuilder errorResponseContent = new StringBuilder();
    private final Plugin plugin = TELDEMEX.getPlugin(TELDEMEX.class);

    public String getMinecraftPlayerHead(String username) {
            // Create a URL object
            try {
                // The username is URL-encoded as UTF-8 so unusual characters cannot break the
                // request path.
                URL url = new URL("https://api.mojang.com/users/profiles/minecraft/" + URLEncoder.encode(username, "UTF-8"));
                // Create a connection object
                // Blocks for up to the connect and read timeouts (5 s + 10 s); callers run this
                // off the server thread.
                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                // Set the request method to GET
                con.setRequestMethod("GET");

                // Set the connection timeout to 5 seconds
                con.setConnectTimeout(5000);

                // Set the read timeout to 10 seconds
                con.setReadTimeout(10000);

                // Get the response code
                int responseCode = con.getResponseCode();

                // Check if the response code is not 200
                if (responseCode != 200) {
                    // Get the error stream (below 400: the body)
                    try (BufferedReader errorReader = new BufferedReader(new InputStreamReader(responseCode < 400 ? con.getInputStream() : con.getErrorStream()))) {
                        // Lines are joined without separators, which is harmless for a JSON body.
                        String errorLine;
                        while ((errorLine = errorReader.readLine()) != null) {
                            errorResponseContent.append(errorLine);
                        }
                    }

                    // Log the error response body
                    plugin.getLogger().severe(errorResponseContent.toString());
                    return null;
                } else {
                    // Get the input stream
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            successResponseContent.append(inputLine);
                        }
                    }
                }
            } catch (IOException e) {
                // Handle the exception
                plugin.getLogger().severe("Mojang API Servers are down. Using default avatar.");
                // Callers compare against this exact "server-down" string to fall back to the
                // configured avatar.
                return "server-down";
            }

            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(successResponseContent.toString());
            // Only the profile's "id" is used; it is appended unchanged to the Crafatar avatar
            // path.
            String uuid = jsonElement.getAsJsonObject().get("id").getAsString();

            // Return the crafatar head URL
            return "https://crafatar.com/avatars/" + uuid;
        }
    }
