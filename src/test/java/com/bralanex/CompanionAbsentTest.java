/*
 * Without the companion mod in the mod list, toggling still announces itself, but 1200 ticks
 * neither count down nor transform the player nor show a boss bar.
 */
package com.bralanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralanex.data.PlayerTransformData;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The game without the companion mod.
 */
class CompanionAbsentTest extends GameHarness {

    @BeforeAll
    static void load() throws Exception {
        loadGame(false, null);
    }

    @Test
    void withoutTheCompanionModTicksChangeNothing() throws Exception {
        ServerPlayer player = login();
        run(player, "bralanex toggle");
        tick(player, 1200);
        assertEquals(1200, PlayerTransformData.get(player).getTicksUntilTransform());
        assertEquals(0.0, vars(player).PlayerCurseTechnique);
        assertTrue(player.bossBars.isEmpty());
        assertEquals(List.of("chat: §aRandom Character Mode Enabled"), player.seen);
    }
}
