package teldemex.teldemex;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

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
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        StandInServer server = new StandInServer();
        server.enable(TELDEMEXTest.class.getClassLoader());
        server.getPluginManager().callEvent(new VotifierEvent(new Vote(site, player)));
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
        assertEquals("Steve voted on @\u200Bhere!", post.get("content").getAsString());
        assertEquals("Steve", post.get("username").getAsString());
        String id = UUID.nameUUIDFromBytes("Steve".getBytes()).toString().replace("-", "");
        assertEquals("https://crafatar.com/avatars/" + id, post.get("avatar_url").getAsString());
    }

    @Test
    void voteByAPlayerTheApiDoesNotKnowIsStillPosted() throws Exception {
        assertEquals(".Bedrock_Guy voted on Site!", vote(WEBHOOK, ".Bedrock_Guy", "Site").get("content").getAsString());
    }
}
