package net.minecraft.network;

/**
 * Stand-in for Minecraft's FriendlyByteBuf: the buffer a packet is written to and read from. The
 * only packet here carries nothing, so it holds nothing.
 */
public class FriendlyByteBuf {
}
