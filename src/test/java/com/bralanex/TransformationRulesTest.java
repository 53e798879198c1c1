/*
 * Checks the rules under a transformation: which characters can come next, how curse power is set,
 * and how the boss bar's colour and progress follow the countdown. Config values are set straight
 * through the BralaNexConfig entries. The helper transform forces a transformation on the next
 * tick.
 */
package com.bralanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralanex.config.BralaNexConfig;
import com.bralanex.data.PlayerTransformData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent.BossBarColor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules the transformation and its boss bar rest on.
 */
class TransformationRulesTest extends GameHarness {

    @BeforeAll
    static void load() throws Exception {
        loadGame(true, null);
    }

    /**
     * Runs the countdown's last tick, so the player transforms now; returns the new character.
     */
    private static int transform(ServerPlayer player) {
        PlayerTransformData data = PlayerTransformData.get(player);
        data.setEnabled(true);
        // With a countdown of 1, the single tick below reaches zero. Enabling first lets a player
        // who never toggled transform too.
        data.setTicksUntilTransform(1);
        tick(player, 1);
        return data.getCurrentCharacter();
    }

    @Test
    void candidatesAreTheAllowedLessTheExcludedAndNeverTheCurrentWhileAnotherIsLeft() {
        ServerPlayer player = login();
        BralaNexConfig.ALLOWED_CHARACTERS.set(List.of(2, 5));
        BralaNexConfig.EXCLUDED_CHARACTERS.set(List.of(5));
        assertEquals(2, transform(player));
        // Allowed [2, 5] less excluded [5] leaves only 2, so 2 is picked again even though it is
        // already the current character.
        assertEquals(2, transform(player));
        BralaNexConfig.EXCLUDED_CHARACTERS.set(List.of());
        // With both allowed, the current character is left out, so picks alternate: 2, then 5, 2,
        // 5.
        assertEquals(List.of(5, 2, 5), List.of(transform(player), transform(player), transform(player)));
    }

    @Test
    void withNoCandidateAWarningIsLoggedAndNothingChanges() {
        ServerPlayer player = login();
        BralaNexConfig.ALLOWED_CHARACTERS.set(List.of(2));
        BralaNexConfig.EXCLUDED_CHARACTERS.set(List.of(2));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped to catch the logger's warning, then restored in finally even if
        // the assertion fails.
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals(0, transform(player));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("WARN com.bralanex.BralaNexMod - No available characters to transform into!"), log.toString());
        // With no candidate, the countdown stays at 0 instead of restarting, the character stays 0
        // and no message is sent.
        assertEquals(0, PlayerTransformData.get(player).getTicksUntilTransform());
        assertTrue(player.seen.isEmpty());
    }

    @Test
    void cursePowerIsTheBaseTimesTheRoundedGradeAndNeverNegative() {
        ServerPlayer player = login();
        PlayerVariables vars = vars(player);
        BralaNexConfig.ALLOWED_CHARACTERS.set(List.of(5));
        vars.PlayerLevel = 3;
        vars.PlayerCursePowerChange = 7;
        transform(player);
        // Level 3 with character 5 gives a base of 400, a maximum and current power of 2000, and
        // resets the change value to 0.
        assertEquals(List.of(400.0, 2000.0, 2000.0, 0.0), List.of(vars.PlayerCursePowerFormer, vars.PlayerCursePowerMAX,
                vars.PlayerCursePower, vars.PlayerCursePowerChange));
        vars.PlayerLevel = -5;
        transform(player);
        // A level of -5 gives a maximum of 0, not a negative one.
        assertEquals(0.0, vars.PlayerCursePowerMAX);
        BralaNexConfig.ALLOWED_CHARACTERS.set(List.of(-1));
        vars.PlayerLevel = 0;
        transform(player);
        assertEquals(-1.0, vars.PlayerCurseTechnique);
        // For id -1 at level 0, the base is one of 0 to 4 and the maximum is twice the base.
        assertTrue(List.of(0.0, 1.0, 2.0, 3.0, 4.0).contains(vars.PlayerCursePowerFormer));
        assertEquals(vars.PlayerCursePowerFormer * 2, vars.PlayerCursePowerMAX);
    }

    @Test
    void bossBarIsGreenAbove15YellowFrom6RedFrom5AndItsProgressIsClamped() throws Exception {
        ServerPlayer player = login();
        run(player, "bralanex time 17");
        run(player, "bralanex toggle");
        // Seventeen seconds is 340 ticks. After 1 tick, 339 left shows 16s green; after 20 more,
        // 319 shows 15s yellow; after 199 more, 120 shows 6s yellow; after 1 more, 119 shows 5s
        // red.
        int[] ticks = {1, 20, 199, 1};
        List<BossBarColor> colors = List.of(BossBarColor.GREEN, BossBarColor.YELLOW, BossBarColor.YELLOW, BossBarColor.RED);
        List<String> titles = List.of("16s", "15s", "6s", "5s");
        for (int i = 0; i < ticks.length; i++) {
            tick(player, ticks[i]);
            ServerBossEvent bar = player.bossBars.get(0);
            assertEquals("Next Transformation: " + titles.get(i), bar.name.getString());
            assertEquals(colors.get(i), bar.color);
        }
        // A countdown of 1000 is longer than the 340-tick interval; after one tick, 999/340 would
        // be above 1, but the progress is held at 1.0.
        PlayerTransformData.get(player).setTicksUntilTransform(1000);
        tick(player, 1);
        assertEquals(1.0f, player.bossBars.get(0).progress);
    }
}
