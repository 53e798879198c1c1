/*
 * Stand-in for Minecraft's Level: the players in it, and the sounds they hear.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<Player> players = new ArrayList<>();

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (Player player : players) {
            // Every other player in the level hears it, with no distance limit, unlike Minecraft.
            if (player != except) {
                player.seen.add("sound: " + sound.location() + " (" + source + ") at " + pos
                        + ", volume " + volume + ", pitch " + pitch);
            }
        }
    }
}
