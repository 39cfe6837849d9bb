/*
 * Turns each Votifier vote into a Discord webhook message. Each vote is handled in an async Bukkit
 * task because the optional Mojang head lookup makes a blocking HTTP call. The %player% and
 * %service-site% placeholders in the configured format and webhook username are replaced with vote
 * data, and mentions are neutralised in the message body.
 */
package teldemex.teldemex;

import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class VotifierEvent implements Listener {
    final Plugin plugin = TELDEMEX.getPlugin(TELDEMEX.class);

    private static String escapeMentions(String value) {
        return value == null ? null : value.replace("@", "@\u200B");
    }

    /**
     * Cancelled vote events are not delivered to this handler.
     */
    @EventHandler(ignoreCancelled = true)
    public void onVotifier(com.vexsoftware.votifier.model.VotifierEvent event) {
        new BukkitRunnable() {
            @Override
            public void run() {
                String avatarURL = null;
                //Configuration Section
                String format = plugin.getConfig().getString("format");
                String username = event.getVote().getUsername();
                String usernameFormat = plugin.getConfig().getString("webhook-username");
                String customAvatarURL = plugin.getConfig().getString("webhook-avatar-url");
                String serviceSiteName = event.getVote().getServiceName();

                // avatarURL stays null when the lookup is disabled; otherwise it may be null on a
                // non-200 reply or "server-down" on an I/O failure.
                if (plugin.getConfig().getBoolean("use-mojang-api")) {
                    MojangAPI mojangAPI = new MojangAPI();
                    avatarURL = mojangAPI.getMinecraftPlayerHead(username);
                }
                //Send Vote message
                if(format == null){
                    // Without a format no message is sent, even though the Mojang lookup has
                    // already run.
                    return;
                }
                WebhookMessageBuilder builder = new WebhookMessageBuilder();

                if (usernameFormat != null && !usernameFormat.equals("")) {
                    // The username placeholders are replaced without mention escaping, unlike the
                    // content below.
                    builder.setUsername(usernameFormat.replace("%player%",username).replace("%service-site%",serviceSiteName));
                }

                if (avatarURL != null && !avatarURL.equals("server-down") && customAvatarURL != null && customAvatarURL.equals("")) {
                    builder.setAvatarUrl(avatarURL);
                } else {
                    builder.setAvatarUrl(customAvatarURL);
                }

                builder.setContent(format.replace("%player%",escapeMentions(username)).replace("%service-site%",escapeMentions(serviceSiteName)));

                //Discord Web Hook
                WebhookBuilder webhookBuilder = new WebhookBuilder();
                // A new WebhookBuilder is created for every vote.
                webhookBuilder.webhookClient().send(builder.build());
            }
        }.runTaskAsynchronously(plugin);
    }
}
