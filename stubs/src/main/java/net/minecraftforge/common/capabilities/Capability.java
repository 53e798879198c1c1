package net.minecraftforge.common.capabilities;

/**
 * Stand-in for Forge's Capability: the key of a kind of data attached to an object.
 */
public class Capability<T> {
}
