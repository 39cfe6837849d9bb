package teldemex.teldemex;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import org.junit.jupiter.api.Test;
import standin.StandInServer;
import standin.WebStandIn;

class TELDEMEXTest {
    private static final Path CONFIG = Path.of("target/TELDEMEX/config.yml");
    private static final String WEBHOOK = "webhook-url: https://discord.com/api/webhooks/1/t\n";

    /** Enables the plugin with this config (none if null), votes, and gives the post. */
    private static JsonObject vote(String config, String player, String site) throws Exception {
        WebStandIn.start();
        Files.createDirectories(CONFIG.getParent());
        // Deleting first keeps one test's config out of the next.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        StandInServer server = new StandInServer();
        server.enable(TELDEMEXTest.class.getClassLoader());
        server.getPluginManager().callEvent(new VotifierEvent(new Vote(site, player)));
        // Waits up to five seconds, and null means nothing was posted, which the first test
        // expects without a webhook-url.
        String post = WebStandIn.POSTS.poll(5, SECONDS);
        return post == null ? null : JsonParser.parseString(post).getAsJsonObject();
    }

    @Test
    void enableWritesTheDefaultConfigAndWithoutWebhookUrlAVotePostsNothing() throws Exception {
        assertNull(vote(null, "Steve", "Site"));
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(CONFIG));
    }

    @Test
    void testMessageIsPostedWithItsUsername() throws Exception {
        JsonObject post = vote(WEBHOOK + "test-message: Hi\ntest-username: Tester\nformat:\n", "Steve", "Site");
        assertEquals("Hi", post.get("content").getAsString());
        assertEquals("Tester", post.get("username").getAsString());
    }

    @Test
    void voteIsPostedWithThePlayersHead() throws Exception {
        JsonObject post = vote(WEBHOOK, "Steve", "@here");
        // The zero-width space after the @ keeps Discord from reading the site as a mention.
        assertEquals("Steve voted on @\u200Bhere!", post.get("content").getAsString());
        assertEquals("Steve", post.get("username").getAsString());
        assertTrue(post.get("avatar_url").getAsString().matches("https://crafatar\\.com/avatars/[0-9a-f]{32}"));
    }

    @Test
    void voteByAPlayerTheApiDoesNotKnowIsStillPosted() throws Exception {
        assertEquals(".Bedrock_Guy voted on Site!", vote(WEBHOOK, ".Bedrock_Guy", "Site").get("content").getAsString());
    }

    @Test
    void disableIsLogged() {
        List<String> logged = new ArrayList<>();
        TELDEMEX plugin = new TELDEMEX();
        plugin.getLogger().setFilter(record -> logged.add(record.getMessage()));
        plugin.onDisable();
        assertTrue(logged.get(0).endsWith("Successfully disabled TELDEMEX"));
    }
}
