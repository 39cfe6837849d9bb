/*
 * Runs the plugin's startup and shutdown. On enable it logs a banner, writes the default config,
 * posts an optional test message to the Discord webhook, and then registers the vote listener only
 * when a webhook URL is set. The webhook URL is read into a field when the plugin object is built,
 * before onEnable runs, and the test-message send reads that field.
 */
package teldemex.teldemex;

import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import org.apache.commons.lang.IncompleteArgumentException;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class TELDEMEX extends JavaPlugin {
    /**
     * Read once when the object is constructed, so later edits to webhook-url are not seen by this
     * field.
     */
    String WebhookURL = this.getConfig().getString("webhook-url");

    @Override
    public void onEnable() {
        getLogger().info(ChatColor.GREEN + "-------------------------------------");
        getLogger().info(ChatColor.GREEN + String.format("Successfully enabled %sTELDEMEX", ChatColor.LIGHT_PURPLE));
        // Uses the first entry of the plugin description's author list.
        getLogger().info(ChatColor.GREEN + String.format("Created By %s%s", ChatColor.BLUE, getDescription().getAuthors().get(0)));
        getLogger().info(ChatColor.GREEN + String.format("Version: %s%s", ChatColor.RED, getDescription().getVersion()));
        getLogger().info(ChatColor.GREEN + "-------------------------------------");

        // Writes the bundled config.yml into the data folder only when no config file exists there
        // yet.
        saveDefaultConfig();

        //Send Test Message
        String testMessage = this.getConfig().getString("test-message");

        // A missing or empty test-message key skips the test send entirely.
        if (testMessage != null && !testMessage.equals("")) {
            sendTestMessage(testMessage);
        }

        if (WebhookURL == null){
            // A missing key aborts enabling with an exception, while an empty string below only
            // warns.
            throw new IncompleteArgumentException("Please add the webhook url in the config");
        }

        if (WebhookURL.equals("")) {
            // With an empty URL the vote listener is never registered, so votes produce no
            // messages.
            getLogger().warning("The Plugin will not work without a valid Webhook URL");
        } else {
            //Register Events
            getServer().getPluginManager().registerEvents(new VotifierEvent(), this);
        }
    }

    @Override
    public void onDisable() {
        getLogger().info(ChatColor.RED + "Successfully disabled TELDEMEX");
    }

    private void sendTestMessage(String testMessage) {
        //Configuration Section
        String testUsername = this.getConfig().getString("test-username");
        String testAvatarURL = this.getConfig().getString("test-avatar-url");

        //Send test message
        WebhookMessageBuilder builder = new WebhookMessageBuilder();
        // Missing or empty values leave the username or avatar unset on the message.
        if (testUsername != null && !testUsername.equals("")) {
            builder.setUsername(testUsername);
        }
        if (testAvatarURL != null && !testAvatarURL.equals("")) {
            builder.setAvatarUrl(testAvatarURL);
        }
        builder.setContent(testMessage);

        // An empty URL builds the message but never sends it.
        if (!WebhookURL.equals("")) {
            //Discord Web Hook webhook-url
            WebhookBuilder webhookBuilder = new WebhookBuilder();

            webhookBuilder.webhookClient().send(builder.build());
        }
    }
}
