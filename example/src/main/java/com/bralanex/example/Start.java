/*
 * Runs the mod in a console as the game would, with the companion mod counted as loaded. First it
 * registers the mod's commands into one dispatcher and makes a server player and a client player
 * that share one random UUID. It then reads standard input line by line: slash lines run as the
 * player, "console" lines run from a source with no player, "tick N" posts player ticks, "click"
 * presses a widget on the open screen, and "logout" ends the run. After each line it prints, then
 * clears, what the server player, the client player and the open screen have collected.
 */
package com.bralanex.example;

import com.bralanex.BralaNexMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The start: does the game's part for the mod in a console. It loads the mod beside the companion
 * mod, logs one player in (single-player: a server player and the client's player with one UUID),
 * then runs the lines typed on standard input and prints what the player would see.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        // The id must be in the mod list before the mod loads; CompanionAbsentTest shows that
        // without it, ticks change nothing.
        ModList.get().loaded.add("jujutsucraft");
        FMLJavaModLoadingContext.load(BralaNexMod.class);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // This must follow the load so that the mod's handler is on the bus and fills this
        // dispatcher with its commands.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        UUID uuid = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(new Level(), uuid, "Steve");
        // The companion's variables are attached before any command or tick, so the mod finds them
        // on the player from the start.
        player.capabilities.put(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY,
                new JujutsucraftModVariables.PlayerVariables());
        Minecraft minecraft = Minecraft.m_91087_();
        // The client player's seen list gathers client-side chat, such as the messages the config
        // screen sends.
        minecraft.f_91074_ = new LocalPlayer(new Level(), uuid, "Steve");
        System.out.println("Steve joined the game. Type /bralanex ..., console ..., tick N, click LABEL [F] or logout.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // At end of input the loop stops and main returns without posting a logout.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                // The dispatcher takes commands without their slash.
                run(dispatcher, line.substring(1), new CommandSourceStack(player));
            } else if (line.startsWith("console ")) {
                // Drops "console " (8 characters). A source built with null is refused by every
                // bralanex command with "This command can only be used by players".
                run(dispatcher, line.substring(8), new CommandSourceStack(null));
            } else if (line.startsWith("tick ")) {
                // "tick 0" or a negative count posts nothing. A word that is not a number throws
                // NumberFormatException out of main.
                for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) {
                    // Ticks are skipped while a screen is open whose m_7043_ returns true; the
                    // config screen returns false, so the countdown keeps running under it.
                    if (minecraft.f_91080_ == null || !minecraft.f_91080_.m_7043_()) {
                        // Each game tick is one START and one END event, the same pair
                        // GameHarness.tick posts.
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                    }
                }
                show("Steve sees ", player.seen);
                for (ServerBossEvent bar : player.bossBars) {
                    // %.2f rounds the progress, so 1199 of 1200 ticks left (0.99917) prints as
                    // 1.00.
                    System.out.printf("  Steve's boss bar: %s [%s, %.2f]%n", bar.name.getString(), bar.color, bar.progress);
                }
            } else if (line.startsWith("click ") && minecraft.f_91080_ != null) {
                click(minecraft.f_91080_, line.substring(6));
            } else if (line.equals("logout")) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                System.out.println("Steve left the game; boss bars left: " + player.bossBars.size());
                return;
            } else if (!line.isEmpty()) {
                System.out.println("  (not understood)");
            }
            // show clears each list, so a message printed after a tick line is not printed again
            // here.
            show("Steve sees ", player.seen);
            show("Steve sees ", minecraft.f_91074_.seen);
            if (minecraft.f_91080_ != null) {
                GuiGraphics graphics = new GuiGraphics();
                // A fresh GuiGraphics each time, so only this frame's drawn texts are listed.
                minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
                show("screen | ", graphics.drawn);
            }
        }
    }

    /**
     * Syntax errors, such as unknown words or an out-of-range integer, become a failure message on
     * the source instead of ending the loop. Other exceptions still end it.
     */
    private static void run(CommandDispatcher<CommandSourceStack> dispatcher, String command, CommandSourceStack source) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
        // Only a source whose m_81373_ gives null prints its own messages here; a player's
        // messages are printed by main from the players' lists.
        if (source.m_81373_() == null) {
            show("console sees ", source.seen);
        }
    }

    /**
     * Clicks the first widget whose label holds the text, at a fraction across its width (default
     * the middle), given as the last word.
     */
    private static void click(Screen screen, String what) {
        double fraction = 0.5;
        // space > 0 needs a word before the number. For "Switch Time 0.1", fraction becomes 0.1
        // and the label becomes "Switch Time"; "0.5" alone stays a label.
        int space = what.lastIndexOf(' ');
        if (space > 0 && what.substring(space + 1).matches("[0-9.]+")) {
            fraction = Double.parseDouble(what.substring(space + 1));
            what = what.substring(0, space);
        }
        for (AbstractWidget widget : screen.m_6702_()) {
            if (widget.m_6035_().getString().contains(what)) {
                // Clicks at x + fraction * width, halfway down the widget. For x 10, width 200 and
                // fraction 0.1, that is x = 30.
                screen.m_6375_(widget.x + fraction * widget.width, widget.y + widget.height / 2.0, 0);
                return;
            }
        }
        System.out.println("  (no widget labelled " + what + ")");
    }

    private static void show(String prefix, List<String> seen) {
        for (String text : seen) {
            // Strips each "§" and the character after it, so "§aEnabled" prints as "Enabled".
            System.out.println("  " + prefix + text.replaceAll("§.", ""));
        }
        seen.clear();
    }
}
