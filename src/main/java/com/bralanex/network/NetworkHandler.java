/*
 * Creates this mod's network channel, registers OpenGuiPacket on it and sends that packet to one
 * player; register must run before any send.
 */
package com.bralanex.network;

import com.bralanex.BralaNexMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only when its version string equals PROTOCOL_VERSION exactly.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(BralaNexMod.MODID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * Ids start at 0 and follow call order, so both sides must register messages in the same
     * order.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE.messageBuilder(OpenGuiPacket.class, id())
            .decoder(OpenGuiPacket::new)
            .encoder(OpenGuiPacket::toBytes)
            .consumerMainThread(OpenGuiPacket::handle)
            .add();

        BralaNexMod.LOGGER.info("Network handler registered with GUI packet");
    }

    public static void sendOpenGuiPacket(ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new OpenGuiPacket());
    }
}
