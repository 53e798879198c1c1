/*
 * Stand-in for Minecraft's Entity: named, with a UUID, a level and a position. What reaches its
 * client (chat, sounds, synced values) is kept in order in seen, for the host to show.
 */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private final UUID uuid;
    private final Component name;
    private final Level level;
    public BlockPos position = new BlockPos(0, 64, 0);
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();
    public final List<String> seen = new ArrayList<>();

    public Entity(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = Component.m_237113_(name);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Component m_7755_() {
        return name;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public void m_213846_(Component message) {
        seen.add("chat: " + message.getString());
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.of((T) capabilities.get(capability));
    }
}
