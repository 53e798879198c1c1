/*
 * Stand-in for Minecraft's FriendlyByteBuf: the buffer a packet is written to and read from. The
 * only packet here carries nothing, so it holds nothing.
 */
package net.minecraft.network;

public class FriendlyByteBuf {
}
