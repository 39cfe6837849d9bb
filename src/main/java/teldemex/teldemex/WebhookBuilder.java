package teldemex.teldemex;

import club.minnced.discord.webhook.WebhookClient;

/** Builds the Discord webhook client for the webhook-url that TELDEMEX read. */
public class WebhookBuilder {
    public WebhookClient webhookClient() {
        return WebhookClient.withUrl(TELDEMEX.getPlugin(TELDEMEX.class).WebhookURL);
    }
}
