/*
 * Loads the mod over a hand-written config file, which omits comments and several keys. It checks
 * that accepted values are used and refused ones fall back to their defaults.
 */
package com.bralanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralanex.data.PlayerTransformData;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A config file edited before the game starts.
 */
class ConfigFileTest extends GameHarness {

    @BeforeAll
    static void load() throws Exception {
        // A 5-second switch time is refused, and so is the excluded list, because it holds a
        // non-number.
        loadGame(true, """
                ["General Settings"]
                defaultSwitchTime = 5
                enableSound = false
                ["Character Settings"]
                allowedCharacters = [2, 5]
                excludedCharacters = [1, "x"]
                ["Message Settings"]
                enabledMessage = "on!"
                transformationMessage = "now %s"
                """);
    }

    @Test
    void editedValuesAreHonouredAndRefusedOnesFallBackToTheirDefaults() throws Exception {
        String file = Files.readString(configFile);
        // The file on disk is rewritten with the defaults for both refused keys.
        assertTrue(file.contains("defaultSwitchTime = 60") && file.contains("excludedCharacters = []"), file);
        ServerPlayer player = login();
        run(player, "bralanex toggle");
        // The countdown is 1200 ticks from the 60-second default, not 100 from the edited 5.
        assertEquals(1200, PlayerTransformData.get(player).getTicksUntilTransform());
        tick(player, 1200);
        int id = PlayerTransformData.get(player).getCurrentCharacter();
        // The allowed list [2, 5] is kept and the excluded list is reset to empty, so either id
        // can come up.
        assertTrue(id == 2 || id == 5);
        // The edited messages are used, with %s filled by the new character's name.
        assertTrue(player.seen.containsAll(List.of("chat: on!", "chat: now " + (id == 2 ? "Gojo Satoru" : "Okkotsu Yuta"))));
        // enableSound = false is kept, so no sound is played.
        assertTrue(player.seen.stream().noneMatch(line -> line.startsWith("sound:")));
    }
}
