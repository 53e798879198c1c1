/*
 * Stand-in for Forge's Capability: the key of a kind of data attached to an object.
 */
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
