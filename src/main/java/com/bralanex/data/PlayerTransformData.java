/*
 * Keeps each player's random-transformation state in one static map shared by every caller: an
 * on/off flag, a tick countdown, the last applied technique ID and an optional switch interval in
 * seconds. get creates a default record the first time a player is seen, and the handler changes
 * that same object on each tick. The four fields can be written to, and read back from, an NBT
 * compound under fixed string keys.
 */
package com.bralanex.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Per-player transformation data storage
 */
public class PlayerTransformData implements INBTSerializable<CompoundTag> {
    /**
     * Entries are keyed by UUID and stay until remove is called for that player.
     */
    private static final Map<UUID, PlayerTransformData> PLAYER_DATA = new HashMap<>();

    private boolean enabled = false;
    private int ticksUntilTransform = 0;
    private int currentCharacter = 0;
    /**
     * Any value of 0 or below counts as unset, because hasCustomSwitchTime only tests for a value
     * above 0.
     */
    private int customSwitchTime = -1; // -1 means use default

    /**
     * This never returns null: a missing entry is created disabled, with a countdown of 0 and
     * character 0.
     */
    public static PlayerTransformData get(Player player) {
        return PLAYER_DATA.computeIfAbsent(player.m_20148_(), uuid -> new PlayerTransformData());
    }

    public static void remove(Player player) {
        PLAYER_DATA.remove(player.m_20148_());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTicksUntilTransform() {
        return ticksUntilTransform;
    }

    public void setTicksUntilTransform(int ticks) {
        this.ticksUntilTransform = ticks;
    }

    /**
     * The count stops at 0 instead of going negative, so the handler's <= 0 check keeps firing
     * until the countdown is reset.
     */
    public void decrementTicks() {
        if (ticksUntilTransform > 0) {
            ticksUntilTransform--;
        }
    }

    public int getCurrentCharacter() {
        return currentCharacter;
    }

    public void setCurrentCharacter(int character) {
        this.currentCharacter = character;
    }

    public int getCustomSwitchTime() {
        return customSwitchTime;
    }

    public void setCustomSwitchTime(int seconds) {
        this.customSwitchTime = seconds;
    }

    public boolean hasCustomSwitchTime() {
        return customSwitchTime > 0;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Each field is stored under its own name, and deserializeNBT reads the same four keys
        // back.
        tag.m_128379_("enabled", enabled);
        tag.m_128405_("ticksUntilTransform", ticksUntilTransform);
        tag.m_128405_("currentCharacter", currentCharacter);
        tag.m_128405_("customSwitchTime", customSwitchTime);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        enabled = tag.m_128471_("enabled");
        ticksUntilTransform = tag.m_128451_("ticksUntilTransform");
        currentCharacter = tag.m_128451_("currentCharacter");
        customSwitchTime = tag.m_128451_("customSwitchTime");
    }
}
