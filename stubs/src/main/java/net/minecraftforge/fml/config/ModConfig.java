package net.minecraftforge.fml.config;

/**
 * Stand-in for Forge's ModConfig: the kind of a config file.
 */
public class ModConfig {
    public enum Type {
        COMMON
    }
}
