/*
 * Hooks the mod into Forge while it loads: the constructor subscribes commonSetup to the mod event
 * bus, registers the common config spec, and puts this instance and a new TransformationHandler on
 * the game-wide event bus. Network registration waits for common setup, and commands are added
 * whenever the game raises its command registration event.
 */
package com.bralanex;

import com.bralanex.command.BralaNexCommand;
import com.bralanex.config.BralaNexConfig;
import com.bralanex.handler.TransformationHandler;
import com.bralanex.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(BralaNexMod.MODID)
public class BralaNexMod {
    public static final String MODID = "bralanex";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BralaNexMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Register configs
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BralaNexConfig.SPEC);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new TransformationHandler());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // The work is queued to run on the main thread after the parallel setup phase, so packet
        // registration does not run alongside other mods' setup.
        event.enqueueWork(() -> {
            NetworkHandler.register();
            LOGGER.info("BralaNex - Random Character Switcher initialized!");
        });
    }

    /**
     * This only fires because the constructor registers this instance on the game-wide bus, and it
     * hands the dispatcher to BralaNexCommand to build the /bralanex tree.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BralaNexCommand.register(event.getDispatcher());
    }
}
