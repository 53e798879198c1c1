/*
 * Stand-in for Minecraft's ServerPlayer: the server's side of a player, with the boss bars it sees.
 */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }
}
