/*
 * Builds the /bralanex command tree: the bare command asks the player's client to open the
 * settings screen, and the toggle, time, info and reset subcommands read or change that player's
 * PlayerTransformData. Every handler first checks that the source is a ServerPlayer; if not, it
 * sends a failure message and returns 0, otherwise it returns 1. Intervals are kept in seconds,
 * and the countdown is kept in ticks at 20 per second, falling back to the configured default when
 * no custom interval is in use.
 */
package com.bralanex.command;

import com.bralanex.config.BralaNexConfig;
import com.bralanex.data.PlayerTransformData;
import com.bralanex.network.NetworkHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BralaNexCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier rejects a seconds value outside 10 to 3600 before setTime runs, so the handler
        // never sees an out-of-range number.
        dispatcher.register(Commands.m_82127_("bralanex")
                .executes(BralaNexCommand::openGui)
                .then(Commands.m_82127_("toggle")
                        .executes(BralaNexCommand::toggleRandomMode))
                .then(Commands.m_82127_("time")
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(10, 3600))
                                .executes(BralaNexCommand::setTime)))
                .then(Commands.m_82127_("info")
                        .executes(BralaNexCommand::showInfo))
                .then(Commands.m_82127_("reset")
                        .executes(BralaNexCommand::resetTime))
        );
    }

    private static int openGui(CommandContext<CommandSourceStack> context) {
        // Pattern-matching instanceof is false for a null entity too, so the console and command
        // blocks take the failure path.
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            NetworkHandler.sendOpenGuiPacket(player);
            return 1;
        }
        context.getSource().m_81352_(Component.m_237113_("This command can only be used by players"));
        return 0;
    }

    private static int toggleRandomMode(CommandContext<CommandSourceStack> context) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            PlayerTransformData data = PlayerTransformData.get(player);
            // The state is flipped first and then read back, so the branch below acts on the new
            // state.
            data.setEnabled(!data.isEnabled());

            if (data.isEnabled()) {
                // Set initial transform time
                int switchTime = data.hasCustomSwitchTime() ? data.getCustomSwitchTime()
                        : BralaNexConfig.DEFAULT_SWITCH_TIME.get();
                data.setTicksUntilTransform(switchTime * 20);

                String message = BralaNexConfig.ENABLED_MESSAGE.get();
                player.m_213846_(Component.m_237113_(message));
            } else {
                String message = BralaNexConfig.DISABLED_MESSAGE.get();
                player.m_213846_(Component.m_237113_(message));
            }
            return 1;
        }
        context.getSource().m_81352_(Component.m_237113_("This command can only be used by players"));
        return 0;
    }

    private static int setTime(CommandContext<CommandSourceStack> context) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            int seconds = IntegerArgumentType.getInteger(context, "seconds");
            PlayerTransformData data = PlayerTransformData.get(player);
            data.setCustomSwitchTime(seconds);

            // If currently enabled, update the timer immediately
            if (data.isEnabled()) {
                // While the mode is off only the interval is stored, and it is used when the mode
                // is next turned on.
                data.setTicksUntilTransform(seconds * 20);
            }

            player.m_213846_(Component.m_237113_("§aTransformation interval set to " + seconds + " seconds"));
            return 1;
        }
        context.getSource().m_81352_(Component.m_237113_("This command can only be used by players"));
        return 0;
    }

    private static int showInfo(CommandContext<CommandSourceStack> context) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            PlayerTransformData data = PlayerTransformData.get(player);

            player.m_213846_(Component.m_237113_("§6=== BralaNex Status ==="));
            player.m_213846_(Component.m_237113_("§7Mode: " + (data.isEnabled() ? "§aEnabled" : "§cDisabled")));

            // Resolves the interval the same way toggleRandomMode does, so the value shown matches
            // what the next enable would use.
            int switchTime = data.hasCustomSwitchTime() ? data.getCustomSwitchTime()
                    : BralaNexConfig.DEFAULT_SWITCH_TIME.get();
            player.m_213846_(Component.m_237113_("§7Switch Time: §e" + switchTime + " seconds"));

            if (data.isEnabled()) {
                // Truncating division, so 119 ticks report as 5 seconds.
                int remaining = data.getTicksUntilTransform() / 20;
                player.m_213846_(Component.m_237113_("§7Next Transform: §e" + remaining + " seconds"));
            }
            return 1;
        }
        context.getSource().m_81352_(Component.m_237113_("This command can only be used by players"));
        return 0;
    }

    private static int resetTime(CommandContext<CommandSourceStack> context) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            PlayerTransformData data = PlayerTransformData.get(player);
            data.setCustomSwitchTime(-1); // Reset to use default

            // The default is read from the config each time, and it is reported even when the mode
            // is off, though the countdown is only restarted while it is on.
            int defaultTime = BralaNexConfig.DEFAULT_SWITCH_TIME.get();
            if (data.isEnabled()) {
                data.setTicksUntilTransform(defaultTime * 20);
            }

            player.m_213846_(Component.m_237113_("§aTransformation interval reset to default (" + defaultTime + " seconds)"));
            return 1;
        }
        context.getSource().m_81352_(Component.m_237113_("This command can only be used by players"));
        return 0;
    }
}
