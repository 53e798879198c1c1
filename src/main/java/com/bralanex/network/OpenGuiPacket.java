package com.bralanex.network;

import com.bralanex.client.gui.BralaNexConfigScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: opens the configuration screen. It carries no payload.
 */
public class OpenGuiPacket {

    public OpenGuiPacket() {
    }

    public OpenGuiPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    /**
     * Registered with consumerMainThread, so this already runs on the main thread. The screen is
     * reached through ClientHandler, so a dedicated server never loads the client classes.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientHandler::openScreen);
    }

    private static class ClientHandler {
        private static void openScreen() {
            Minecraft.m_91087_().m_91152_(new BralaNexConfigScreen(null));
        }
    }
}
