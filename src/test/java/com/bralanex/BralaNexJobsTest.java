/*
 * Checks each job of the mod by driving it as the game does: commands through the shared
 * dispatcher, player ticks, clicks on the open screen and renders of it. It asserts on the
 * player's collected messages, its transform data, the companion's variables, its boss bars and
 * the config file on disk. The mod is loaded once with the companion present and no config file
 * written beforehand. Every test logs in a new player, so no test sees another's transform data.
 */
package com.bralanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralanex.client.gui.BralaNexConfigScreen;
import com.bralanex.config.BralaNexConfig;
import com.bralanex.data.CharacterData;
import com.bralanex.data.PlayerTransformData;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One test a job, each run as the game runs it.
 */
class BralaNexJobsTest extends GameHarness {

    @BeforeAll
    static void load() throws Exception {
        // No config text is given, so the mod writes its own default file, which the first test
        // reads.
        loadGame(true, null);
    }

    @Test
    void loadingWritesTheDefaultConfigAndRegistersTheCommand() throws Exception {
        String file = Files.readString(configFile);
        // Matches the TOML layout exactly, with its section headers, comment lines and tab
        // indents.
        assertTrue(file.contains("[\"General Settings\"]\n\t#Default time in seconds between character switches\n"
                + "\tdefaultSwitchTime = 60\n"), file);
        assertTrue(file.contains("[\"Character Settings\"]\n\t#List of allowed PlayerCurseTechnique IDs"), file);
        assertTrue(file.contains("\t#Message shown when random mode is disabled\n"
                + "\tdisabledMessage = \"§cRandom Character Mode Disabled\""), file);
        // A command result of 1 shows that "bralanex info" is registered and ran.
        assertEquals(1, run(login(), "bralanex info"));
    }

    @Test
    void bralanexOpensTheConfigScreenOnThePlayersClient() throws Exception {
        // Closes any screen first, so the check below proves this command opened one.
        Minecraft.m_91087_().m_91152_(null);
        assertEquals(1, run(login(), "bralanex"));
        assertInstanceOf(BralaNexConfigScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void toggleStartsTheCountdownFromTheIntervalAndTellsThePlayer() throws Exception {
        ServerPlayer player = login();
        // 30 seconds times 20 ticks a second is the 600-tick countdown expected after the toggle.
        run(player, "bralanex time 30");
        // Clearing drops the time command's reply, so only the two toggle messages remain, in
        // order.
        player.seen.clear();
        run(player, "bralanex toggle");
        assertEquals(600, PlayerTransformData.get(player).getTicksUntilTransform());
        run(player, "bralanex toggle");
        assertFalse(PlayerTransformData.get(player).isEnabled());
        assertEquals(List.of("chat: §aRandom Character Mode Enabled", "chat: §cRandom Character Mode Disabled"), player.seen);
    }

    @Test
    void timeSetsTheOwnIntervalRestartsTheCountdownAndRefusesBadValues() throws Exception {
        ServerPlayer player = login();
        PlayerTransformData data = PlayerTransformData.get(player);
        run(player, "bralanex toggle");
        // Five ticks take the default 1200 down to 1195; setting the time restarts the countdown
        // at 600, not 595.
        tick(player, 5);
        run(player, "bralanex time 30");
        assertEquals(600, data.getTicksUntilTransform());
        assertTrue(player.seen.contains("chat: §aTransformation interval set to 30 seconds"));
        // 5 is refused while parsing the argument and "abc" is not a number; both throw before the
        // command runs, so the interval stays 30.
        assertThrows(CommandSyntaxException.class, () -> run(player, "bralanex time 5"));
        assertThrows(CommandSyntaxException.class, () -> run(player, "bralanex time abc"));
        assertEquals(30, data.getCustomSwitchTime());
    }

    @Test
    void infoShowsModeSwitchTimeAndTheNextTransformWhenEnabled() throws Exception {
        ServerPlayer player = login();
        run(player, "bralanex info");
        assertEquals(List.of("chat: §6=== BralaNex Status ===", "chat: §7Mode: §cDisabled", "chat: §7Switch Time: §e60 seconds"),
                player.seen);
        run(player, "bralanex toggle");
        // 40 ticks leave 1160, which is 58 whole seconds at 20 ticks a second.
        tick(player, 40);
        player.seen.clear();
        run(player, "bralanex info");
        assertEquals(List.of("chat: §6=== BralaNex Status ===", "chat: §7Mode: §aEnabled", "chat: §7Switch Time: §e60 seconds",
                "chat: §7Next Transform: §e58 seconds"), player.seen);
    }

    @Test
    void resetGoesBackToTheConfigDefault() throws Exception {
        ServerPlayer player = login();
        run(player, "bralanex time 30");
        run(player, "bralanex toggle");
        run(player, "bralanex reset");
        assertFalse(PlayerTransformData.get(player).hasCustomSwitchTime());
        // Reset returns to the 60-second default, and because the mode is on, the countdown
        // restarts at 1200 ticks.
        assertEquals(1200, PlayerTransformData.get(player).getTicksUntilTransform());
        assertTrue(player.seen.contains("chat: §aTransformation interval reset to default (60 seconds)"));
    }

    @Test
    void everyCommandFromTheConsoleIsRefused() throws Exception {
        for (String command : List.of("bralanex", "bralanex toggle", "bralanex time 30", "bralanex info", "bralanex reset")) {
            // A new source for each command, so its seen list holds only that command's refusal;
            // execute returns 0.
            CommandSourceStack console = new CommandSourceStack(null);
            assertEquals(0, DISPATCHER.execute(command, console), command);
            assertEquals(List.of("failure: This command can only be used by players"), console.seen);
        }
    }

    @Test
    void atZeroThePlayerBecomesAnotherCharacterAndTheCountdownRestarts() throws Exception {
        ServerPlayer player = login();
        PlayerTransformData data = PlayerTransformData.get(player);
        run(player, "bralanex toggle");
        player.seen.clear();
        // 1199 of the 1200 ticks pass with no message; the 1200th brings the transformation.
        tick(player, 1199);
        assertTrue(player.seen.isEmpty());
        tick(player, 1);
        int id = data.getCurrentCharacter();
        PlayerVariables vars = vars(player);
        assertTrue(CharacterData.isValidCharacter(id));
        assertEquals(id, vars.PlayerCurseTechnique);
        assertEquals(id, vars.PlayerCurseTechnique2);
        // The maximum curse power is twice the base, and the current power is filled to that
        // maximum.
        assertEquals(vars.PlayerCursePowerFormer * 2, vars.PlayerCursePowerMAX);
        assertEquals(vars.PlayerCursePowerMAX, vars.PlayerCursePower);
        // The sync message comes first and carries the id as a double, the type of the companion's
        // technique field.
        assertTrue(player.seen.get(0).startsWith("synced: technique " + (double) id));
        assertEquals("chat: §6You have transformed into: §e" + CharacterData.getCharacterName(id), player.seen.get(1));
        assertTrue(player.seen.get(2).startsWith("sound: minecraft:entity.player.levelup (PLAYERS)"));
        assertEquals(1200, data.getTicksUntilTransform());
    }

    @Test
    void bossBarCountsDownAndGoesWhenDisabledOrLoggedOut() throws Exception {
        ServerPlayer player = login();
        run(player, "bralanex toggle");
        tick(player, 1);
        ServerBossEvent bar = player.bossBars.get(0);
        // After one tick, 1199 ticks are left; 1199 / 20 gives 59 whole seconds, and the progress
        // is 1199/1200.
        assertEquals("Next Transformation: 59s", bar.name.getString());
        assertEquals(BossBarColor.GREEN, bar.color);
        assertEquals(1199 / 1200f, bar.progress);
        run(player, "bralanex toggle");
        tick(player, 1);
        // Once the mode is off, the bar is gone after the next tick.
        assertTrue(player.bossBars.isEmpty());
        run(player, "bralanex toggle");
        tick(player, 1);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertTrue(player.bossBars.isEmpty());
    }

    @Test
    void configScreenTogglesSlidesListsCharactersAndAppliesSettings() throws Exception {
        ServerPlayer player = login();
        PlayerTransformData data = PlayerTransformData.get(player);
        List<String> chat = Minecraft.m_91087_().f_91074_.seen;
        run(player, "bralanex");
        // m_7043_ is false, so the console driver keeps ticking while this screen is open.
        assertFalse(Minecraft.m_91087_().f_91080_.m_7043_());
        click("Disabled", 0.5);
        assertTrue(data.isEnabled());
        // A tenth of the way across the slider gives 39 seconds, which is 780 ticks; the countdown
        // restarts at once.
        click("Switch Time", 0.1);
        assertEquals(780, data.getTicksUntilTransform());
        assertEquals(List.of("BralaNex Configuration", "§eNext transformation in: §b39s", "§aEnabled", "Switch Time: 39s",
                "[x] Show Boss Bar Countdown", "[x] Show Transformation Messages", "Character Selection", "Back",
                "Apply Settings"), rendered());

        click("Character Selection", 0.5);
        // Texts from index 10 on: the first 15 character names, then the scroll-down label.
        List<String> page = rendered().subList(10, 26);
        assertEquals(CharacterData.getAllCharacterNames().subList(0, 15), page.subList(0, 15));
        // The 15 name buttons, from widget index 7 on, sit in three columns.
        assertEquals(3, Minecraft.m_91087_().f_91080_.m_6702_().stream().skip(7).limit(15).map(w -> w.x).distinct().count());
        assertEquals("↓ Scroll Down", page.get(15));
        click("Scroll Down", 0.5);
        assertEquals(List.of("Okkotsu Yuta", "↑ Scroll Up", "↓ Scroll Down"), List.of(rendered().get(10), rendered().get(25), rendered().get(26)));
        click("Scroll Up", 0.5);
        // Clicking "Gojo" picks id 2, which the chat confirms below.
        click("Gojo", 0.5);

        click("Show Boss Bar", 0.5);
        click("Apply Settings", 0.5);
        // Apply writes the boss bar box, now unticked, to the config value and to the file on
        // disk.
        assertFalse(BralaNexConfig.ENABLE_BOSSBAR.get());
        assertTrue(BralaNexConfig.ENABLE_MESSAGES.get());
        assertTrue(Files.readString(configFile).contains("enableBossbar = false"));
        // These messages come from the screen, so they land on the client player's list, not the
        // server player's.
        assertEquals(List.of("chat: §aRandom Character Mode Enabled", "chat: §eSelected character: §bGojo Satoru §7(ID: 2)",
                "chat: §aSettings applied successfully!"), chat);
        click("Back", 0.5);
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void playerDataGoesThroughNbtAndBack() {
        PlayerTransformData data = new PlayerTransformData();
        data.setEnabled(true);
        data.setTicksUntilTransform(345);
        data.setCurrentCharacter(21);
        data.setCustomSwitchTime(90);
        PlayerTransformData copy = new PlayerTransformData();
        // All four fields survive a round trip through NBT.
        copy.deserializeNBT(data.serializeNBT());
        assertEquals(List.of(true, 345, 21, 90), List.of(copy.isEnabled(), copy.getTicksUntilTransform(),
                copy.getCurrentCharacter(), copy.getCustomSwitchTime()));
    }

    @Test
    void characterCatalogueNamesFindsAndListsInMapOrder() {
        assertEquals("Gojo Satoru", CharacterData.getCharacterName(2));
        assertEquals("Unknown Character (ID: 42)", CharacterData.getCharacterName(42));
        assertEquals(21, CharacterData.getCharacterId("Itadori Yuji"));
        // Name lookup is case-sensitive; a name that is not found gives 0.
        assertEquals(0, CharacterData.getCharacterId("itadori yuji"));
        List<String> names = CharacterData.getAllCharacterNames();
        assertEquals(46, names.size());
        assertEquals(List.of("Zenin Maki", "Zenin Ranta"), List.of(names.get(0), names.get(45)));
        assertEquals(names, new ArrayList<>(CharacterData.getAllCharacters().values()));
        // Map order starts -1, 1, 2, and the list of names follows that same order.
        assertEquals(List.of(-1, 1, 2), CharacterData.getAllCharacters().keySet().stream().limit(3).toList());
        // 0, 42 and 47 are not valid ids, while 46 is.
        assertEquals(List.of(false, false, false, true), List.of(CharacterData.isValidCharacter(0),
                CharacterData.isValidCharacter(42), CharacterData.isValidCharacter(47), CharacterData.isValidCharacter(46)));
    }
}
