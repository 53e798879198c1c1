/*
 * Drives timed random transformations. At the end of each server-side player tick it counts down
 * the player's record and refreshes a per-player countdown bossbar. When the countdown reaches
 * zero, it picks a new technique ID and applies it through JujutsuCraftIntegration. Candidate IDs
 * come from CharacterData, filtered by the allowed and excluded lists in BralaNexConfig. The next
 * interval is the player's custom time or the configured default. Bossbars live in a static map
 * keyed by UUID and are dropped when the mode is off or the player logs out.
 */
package com.bralanex.handler;

import com.bralanex.BralaNexMod;
import com.bralanex.config.BralaNexConfig;
import com.bralanex.data.CharacterData;
import com.bralanex.data.PlayerTransformData;
import com.bralanex.util.JujutsuCraftIntegration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles random character transformations and bossbar display
 */
@Mod.EventBusSubscriber(modid = BralaNexMod.MODID)
public class TransformationHandler {
    /**
     * Holds at most one bar per player; updateBossBar creates entries and removeBossBar is the
     * only method that drops them.
     */
    private static final Map<UUID, ServerBossEvent> BOSS_BARS = new HashMap<>();
    private static final Random RANDOM = new Random();

    /**
     * Main tick event handler - runs at the end of every player tick
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The event fires in both phases, so acting only on END advances the countdown once per
        // tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Client-side player ticks are skipped, so the countdown and bossbars are handled only on
        // the server.
        if (!(event.player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Check if Jujutsu Craft is loaded
        if (!JujutsuCraftIntegration.isJujutsuCraftLoaded()) {
            return;
        }

        PlayerTransformData data = PlayerTransformData.get(serverPlayer);

        // Removing the bar here clears any bar left over after the mode is switched off; when no
        // bar exists, it does nothing.
        if (!data.isEnabled()) {
            removeBossBar(serverPlayer);
            return;
        }

        // Decrement ticks
        data.decrementTicks();

        // Update bossbar
        if (BralaNexConfig.ENABLE_BOSSBAR.get()) {
            // The bar updates after the decrement, so it shows the same value that the transform
            // check below tests.
            updateBossBar(serverPlayer, data);
        }

        // Check if it's time to transform
        if (data.getTicksUntilTransform() <= 0) {
            // A record still at 0 when enabled transforms on its first enabled tick, because
            // decrementTicks leaves 0 unchanged.
            performTransformation(serverPlayer, data);
        }
    }

    /**
     * Cleanup on player logout
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only the bossbar is dropped here; the player's record stays in PlayerTransformData's
        // map.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            removeBossBar(serverPlayer);
        }
    }

    /**
     * Perform random character transformation
     */
    private void performTransformation(ServerPlayer player, PlayerTransformData data) {
        try {
            // An empty list returns before the timer reset, so the countdown stays at 0 and this
            // warning repeats every tick until the lists change.
            List<Integer> availableCharacters = getAvailableCharacters();
            if (availableCharacters.isEmpty()) {
                BralaNexMod.LOGGER.warn("No available characters to transform into!");
                return;
            }

            // Select random character (avoid repeating current)
            int newCharacter = selectRandomCharacter(availableCharacters, data.getCurrentCharacter());

            // Apply transformation
            boolean success = JujutsuCraftIntegration.setPlayerTechnique(player, newCharacter);

            // Only a successful apply updates currentCharacter, so the next pick avoids the last
            // ID that actually took effect.
            if (success) {
                data.setCurrentCharacter(newCharacter);

                // Notifications
                if (BralaNexConfig.ENABLE_MESSAGES.get()) {
                    String characterName = CharacterData.getCharacterName(newCharacter);
                    // An unmapped ID still formats, using the unknown-character label as the name.
                    String message = String.format(
                            BralaNexConfig.TRANSFORMATION_MESSAGE.get(),
                            characterName
                    );
                    player.m_213846_(Component.m_237113_(message));
                }

                if (BralaNexConfig.ENABLE_SOUND.get()) {
                    player.m_9236_().m_5594_(null, player.m_20183_(),
                            SoundEvents.f_12275_,
                            SoundSource.PLAYERS, 0.5f, 1.0f);
                }

                BralaNexMod.LOGGER.info("Player {} transformed into character {} ({})",
                        player.m_7755_().getString(), newCharacter,
                        CharacterData.getCharacterName(newCharacter));
            } else {
                BralaNexMod.LOGGER.error("Failed to transform player {}", player.m_7755_().getString());
            }

            // Reset timer
            int switchTime = data.hasCustomSwitchTime() ?
                    data.getCustomSwitchTime() : BralaNexConfig.DEFAULT_SWITCH_TIME.get();
            // The reset runs after both success and failure, so a failed apply is retried after a
            // full interval instead of on every tick. For example, a 30-second custom time sets
            // 600 ticks.
            data.setTicksUntilTransform(switchTime * 20); // Convert seconds to ticks

        } catch (Exception e) {
            // An exception thrown before the reset leaves the countdown at 0, so the whole attempt
            // repeats on the next tick.
            BralaNexMod.LOGGER.error("Error during transformation", e);
        }
    }

    /**
     * Get list of available character IDs based on config
     */
    private List<Integer> getAvailableCharacters() {
        List<Integer> available = new ArrayList<>();
        Map<Integer, String> allCharacters = CharacterData.getAllCharacters();

        List<? extends Integer> allowed = BralaNexConfig.ALLOWED_CHARACTERS.get();
        List<? extends Integer> excluded = BralaNexConfig.EXCLUDED_CHARACTERS.get();

        for (Integer charId : allCharacters.keySet()) {
            // Skip if not in allowed list (when allowed list is not empty)
            if (!allowed.isEmpty() && !allowed.contains(charId)) {
                continue;
            }

            // Skip if in excluded list
            if (excluded.contains(charId)) {
                continue;
            }

            available.add(charId);
        }

        return available;
    }

    /**
     * Select random character, avoiding current character if possible
     */
    private int selectRandomCharacter(List<Integer> available, int currentCharacter) {
        // With a single candidate it is returned even when it equals the current character, so the
        // player can keep the same technique.
        if (available.size() == 1) {
            return available.get(0);
        }

        List<Integer> others = new ArrayList<>(available);
        // Integer.valueOf makes this remove by value; passing the int would remove by index
        // instead. For available [1, 2, 21] and current 2, others becomes [1, 21].
        others.remove(Integer.valueOf(currentCharacter));

        if (others.isEmpty()) {
            return available.get(RANDOM.nextInt(available.size()));
        }

        return others.get(RANDOM.nextInt(others.size()));
    }

    /**
     * Update bossbar for countdown display
     */
    private void updateBossBar(ServerPlayer player, PlayerTransformData data) {
        // The bar is built and handed the player only on the first update for that UUID; later
        // updates reuse the stored bar.
        ServerBossEvent bossBar = BOSS_BARS.computeIfAbsent(player.m_20148_(), uuid -> {
            ServerBossEvent bar = new ServerBossEvent(
                    Component.m_237113_("Next Transformation"),
                    BossEvent.BossBarColor.YELLOW,
                    BossEvent.BossBarOverlay.PROGRESS
            );
            bar.m_6543_(player);
            return bar;
        });

        int switchTime = data.hasCustomSwitchTime() ?
                data.getCustomSwitchTime() : BralaNexConfig.DEFAULT_SWITCH_TIME.get();
        // totalTicks is never 0 here: the configured default is at least 10, and a custom time is
        // used only when it is above 0.
        int totalTicks = switchTime * 20;
        int remainingTicks = data.getTicksUntilTransform();

        // The ratio is clamped because the remaining ticks can exceed the current interval, for
        // example after the interval is shortened. With 60 s and 900 ticks left, the value is
        // 0.75.
        float progress = Math.max(0.0f, Math.min(1.0f, (float) remainingTicks / totalTicks));
        bossBar.m_142711_(progress);

        // Integer division truncates, so 119 ticks display as 5s and the bar is already red.
        int seconds = remainingTicks / 20;
        bossBar.m_6456_(Component.m_237113_("Next Transformation: " + seconds + "s"));

        // Change color based on time remaining
        if (seconds <= 5) {
            // The colour is set on every update: 0–5 s red, 6–15 s yellow, anything longer green.
            // This replaces the yellow the bar was created with.
            bossBar.m_6451_(BossEvent.BossBarColor.RED);
        } else if (seconds <= 15) {
            bossBar.m_6451_(BossEvent.BossBarColor.YELLOW);
        } else {
            bossBar.m_6451_(BossEvent.BossBarColor.GREEN);
        }
    }

    /**
     * Remove bossbar for player
     */
    private void removeBossBar(ServerPlayer player) {
        // Because the entry leaves the map before the bar is handled, a later update builds a
        // fresh bar instead of reusing this one.
        ServerBossEvent bossBar = BOSS_BARS.remove(player.m_20148_());
        if (bossBar != null) {
            bossBar.m_6539_(player);
        }
    }
}
