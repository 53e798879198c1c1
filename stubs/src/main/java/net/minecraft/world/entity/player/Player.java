/*
 * Stand-in for Minecraft's Player, on either side.
 */
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public Player(Level level, UUID uuid, String name) {
        super(level, uuid, name);
        level.players.add(this);
    }
}
