/*
 * Gives the tests their shared game, the same way the console driver does. loadGame must run
 * first, once per class in @BeforeAll, because it sets configFile and fills DISPATCHER, which
 * every other helper uses. login makes a paired server and client player. run, tick, click and
 * rendered then drive commands, ticks and the open screen. After each test the config file is
 * replaced with defaults.
 */
package com.bralanex;

import com.bralanex.config.BralaNexConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.AfterEach;

/**
 * Does the game's part, as the start does: each test class runs in its own JVM and loads the mod
 * once; each test logs in a player of its own.
 */
abstract class GameHarness {
    /**
     * One dispatcher for the whole class, filled by loadGame.
     */
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    static Path configFile;

    static void loadGame(boolean withCompanionMod, String configText) throws Exception {
        // A new temporary directory, so classes and runs share no config file; it is set before
        // the mod loads and registers its config.
        ModLoadingContext.get().configDir = Files.createTempDirectory("config");
        configFile = ModLoadingContext.get().configDir.resolve("bralanex-common.toml");
        if (configText != null) {
            // Written before the load, so the mod reads this text instead of writing defaults.
            Files.writeString(configFile, configText);
        }
        if (withCompanionMod) {
            // This must come before the load, as in the console driver.
            ModList.get().loaded.add("jujutsucraft");
        }
        FMLJavaModLoadingContext.load(BralaNexMod.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /**
     * Back to a config file of defaults, as a new game directory would have.
     */
    @AfterEach
    void freshConfig() throws Exception {
        // The old file is deleted before the config is registered again, so a new default file is
        // written. Files.delete throws NoSuchFileException if the file is missing, which fails the
        // test.
        Files.delete(configFile);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BralaNexConfig.SPEC);
    }

    static ServerPlayer login() {
        // A new UUID and a new client player on every login, so each test's player starts with its
        // own data and an empty seen list.
        UUID uuid = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(new Level(), uuid, "Steve");
        player.capabilities.put(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, new PlayerVariables());
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(), uuid, "Steve");
        return player;
    }

    static PlayerVariables vars(ServerPlayer player) {
        return (PlayerVariables) player.capabilities.get(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY);
    }

    /**
     * Unlike the console driver, syntax errors are not caught, so tests can assertThrows on them.
     */
    static int run(ServerPlayer player, String command) throws CommandSyntaxException {
        return DISPATCHER.execute(command, new CommandSourceStack(player));
    }

    /**
     * There is no check for an open screen here, so ticks run even while a screen is open.
     */
    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    static void click(String label, double fraction) {
        for (AbstractWidget widget : Minecraft.m_91087_().f_91080_.m_6702_()) {
            if (widget.m_6035_().getString().contains(label)) {
                // Presses one pixel below the widget's top edge. A missing label throws
                // AssertionError and fails the test.
                Minecraft.m_91087_().f_91080_.m_6375_(widget.x + fraction * widget.width, widget.y + 1, 0);
                return;
            }
        }
        throw new AssertionError("no widget labelled " + label);
    }

    static List<String> rendered() {
        // A fresh GuiGraphics, so the list holds only this render's texts, top to bottom.
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }
}
