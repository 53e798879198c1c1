/*
 * Stand-in for Forge's NetworkEvent: the context a packet is handled in.
 */
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
