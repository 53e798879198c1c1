package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's SoundEvent: a sound, by name.
 */
public record SoundEvent(ResourceLocation location) {
}
