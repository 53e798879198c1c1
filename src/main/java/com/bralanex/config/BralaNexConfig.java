/*
 * Declares the mod's Forge configuration schema: a static initializer defines every option on one
 * shared builder in three named sections, then builds them into SPEC. Each value field is a handle
 * that other code reads with get() at the moment of use. Three extra fields point at the very same
 * handles as three of the general options, so those options can be read under two names.
 */
package com.bralanex.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

/**
 * Configuration handler for BralaNex mod
 */
@Mod.EventBusSubscriber
public class BralaNexConfig {
    /**
     * Every option below is defined on this builder before build() turns the collected definitions
     * into SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // General settings
    public static final ForgeConfigSpec.IntValue DEFAULT_SWITCH_TIME;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MESSAGES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUND;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BOSSBAR;
    public static final ForgeConfigSpec.BooleanValue PER_PLAYER_MODE;

    // Aliases of the general settings
    public static final ForgeConfigSpec.BooleanValue SHOW_MESSAGES;
    public static final ForgeConfigSpec.BooleanValue SHOW_BOSSBAR;
    public static final ForgeConfigSpec.IntValue SWITCH_TIME_SECONDS;

    // Character settings
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> ALLOWED_CHARACTERS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> EXCLUDED_CHARACTERS;

    // Messages
    public static final ForgeConfigSpec.ConfigValue<String> TRANSFORMATION_MESSAGE;
    public static final ForgeConfigSpec.ConfigValue<String> ENABLED_MESSAGE;
    public static final ForgeConfigSpec.ConfigValue<String> DISABLED_MESSAGE;

    static {
        // General settings
        BUILDER.push("General Settings");

        // The value is in seconds and kept within 10 to 3600. The handler multiplies it by 20, so
        // the default of 60 becomes a 1200-tick countdown.
        DEFAULT_SWITCH_TIME = BUILDER
                .comment("Default time in seconds between character switches")
                .defineInRange("defaultSwitchTime", 60, 10, 3600);

        ENABLE_MESSAGES = BUILDER
                .comment("Enable transformation messages")
                .define("enableMessages", true);

        ENABLE_SOUND = BUILDER
                .comment("Enable sound effects on transformation")
                .define("enableSound", true);

        ENABLE_BOSSBAR = BUILDER
                .comment("Enable bossbar countdown timer")
                .define("enableBossbar", true);

        PER_PLAYER_MODE = BUILDER
                .comment("Enable per-player transformation mode (each player transforms independently)")
                .define("perPlayerMode", true);

        // Each push needs a matching pop, so the next section starts at the top level instead of
        // nesting inside this one.
        BUILDER.pop();

        // Character settings
        BUILDER.push("Character Settings");

        // An empty list means no restriction. The validator accepts only Integer elements. Listed
        // IDs with no entry in CharacterData are never picked, because the handler iterates the
        // character table, not this list.
        ALLOWED_CHARACTERS = BUILDER
                .comment("List of allowed PlayerCurseTechnique IDs (empty = all characters allowed)",
                        "IDs come from Jujutsu Craft internals and can vary by mod version.",
                        "Examples in Jujutsu Craft v47: -1=Maki, 1=Sukuna, 2=Gojo, 21=Itadori, 34=Nobara.",
                        "See com.bralanex.data.CharacterData for the full mapping used by this build.")
                .defineList("allowedCharacters", Arrays.asList(),
                        obj -> obj instanceof Integer);

        // The handler checks exclusion after the allowed list, so an ID that appears in both lists
        // is left out.
        EXCLUDED_CHARACTERS = BUILDER
                .comment("List of excluded character IDs (these will never be selected)")
                .defineList("excludedCharacters", Arrays.asList(),
                        obj -> obj instanceof Integer);

        BUILDER.pop();

        // Messages
        BUILDER.push("Message Settings");

        // The value is used as a String.format pattern with the character name as its only
        // argument. The section-sign pairs are Minecraft text formatting codes.
        TRANSFORMATION_MESSAGE = BUILDER
                .comment("Message shown when transforming (use %s for character name)")
                .define("transformationMessage", "§6You have transformed into: §e%s");

        ENABLED_MESSAGE = BUILDER
                .comment("Message shown when random mode is enabled")
                .define("enabledMessage", "§aRandom Character Mode Enabled");

        DISABLED_MESSAGE = BUILDER
                .comment("Message shown when random mode is disabled")
                .define("disabledMessage", "§cRandom Character Mode Disabled");

        BUILDER.pop();

        SPEC = BUILDER.build();

        // Aliases reference the same config value objects
        SHOW_MESSAGES = ENABLE_MESSAGES;
        SHOW_BOSSBAR = ENABLE_BOSSBAR;
        SWITCH_TIME_SECONDS = DEFAULT_SWITCH_TIME;
    }
}
