/*
 * Reads and writes another mod's per-player data through reflection. isJujutsuCraftLoaded checks
 * the mod list once, caches the answer and, when that mod is present, resolves the capability
 * object and the PlayerVariables fields into static slots. setPlayerTechnique relies on those
 * slots: it fetches the player's variables from the capability, writes technique and curse-power
 * values, then calls the other mod's sync method. A field that failed to resolve stays null, and
 * the writes needing it are skipped.
 */
package com.bralanex.util;

import com.bralanex.BralaNexMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.ModList;

public class JujutsuCraftIntegration {
    private static final String JUJUTSUCRAFT_MODID = "jujutsucraft";
    /**
     * Null means not yet checked; the boxed Boolean lets the first call to isJujutsuCraftLoaded
     * tell that case apart.
     */
    private static Boolean jujutsuCraftLoaded = null;
    private static Class<?> playerVariablesClass = null;
    private static Class<?> capabilityClass = null;
    /**
     * Value of the static PLAYER_VARIABLES_CAPABILITY field; stays null if that lookup fails,
     * which makes setPlayerTechnique return false.
     */
    private static Object capabilityInstance = null;
    private static Field playerCurseTechniqueField = null;
    private static Field playerCurseTechnique2Field = null;
    private static Field playerCursePowerFormerField = null;
    private static Field playerCursePowerMaxField = null;
    private static Field playerCursePowerField = null;
    private static Field playerCursePowerChangeField = null;
    private static Field playerLevelField = null;

    /**
     * Check if Jujutsu Craft is loaded
     */
    public static boolean isJujutsuCraftLoaded() {
        // The check and reflection setup run at most once per class load; later calls return the
        // cached result even if setup failed partway.
        if (jujutsuCraftLoaded == null) {
            jujutsuCraftLoaded = ModList.get().isLoaded(JUJUTSUCRAFT_MODID);
            if (jujutsuCraftLoaded) {
                initializeReflection();
            }
        }
        return jujutsuCraftLoaded;
    }

    /**
     * Initialize reflection to access Jujutsu Craft classes
     */
    private static void initializeReflection() {
        try {
            // Get the main variables class
            Class<?> modVariablesClass = Class.forName(
                "net.mcreator.jujutsucraft.network.JujutsucraftModVariables"
            );
            
            // Get the PlayerVariables inner class
            for (Class<?> innerClass : modVariablesClass.getDeclaredClasses()) {
                // Matched by simple name among declared nested classes; if none matches,
                // playerVariablesClass stays null and no fields are resolved.
                if (innerClass.getSimpleName().equals("PlayerVariables")) {
                    playerVariablesClass = innerClass;
                    break;
                }
            }
            
            // Get the capability instance
            try {
                Field capField = modVariablesClass.getDeclaredField("PLAYER_VARIABLES_CAPABILITY");
                capField.setAccessible(true);
                capabilityInstance = capField.get(null);
                capabilityClass = capabilityInstance.getClass();
            } catch (Exception e) {
                BralaNexMod.LOGGER.error("Failed to get capability field", e);
            }

            initializePlayerVariableFields();
            
            BralaNexMod.LOGGER.info("Successfully initialized Jujutsu Craft integration");
        } catch (ClassNotFoundException e) {
            BralaNexMod.LOGGER.error("Failed to find Jujutsu Craft classes", e);
        }
    }

    private static void initializePlayerVariableFields() {
        if (playerVariablesClass == null) {
            return;
        }

        // Fields resolve in order inside one try, so a missing name leaves it and every later
        // field null while earlier ones stay set.
        try {
            playerCurseTechniqueField = playerVariablesClass.getDeclaredField("PlayerCurseTechnique");
            playerCurseTechniqueField.setAccessible(true);

            playerCurseTechnique2Field = playerVariablesClass.getDeclaredField("PlayerCurseTechnique2");
            playerCurseTechnique2Field.setAccessible(true);

            playerCursePowerFormerField = playerVariablesClass.getDeclaredField("PlayerCursePowerFormer");
            playerCursePowerFormerField.setAccessible(true);

            playerCursePowerMaxField = playerVariablesClass.getDeclaredField("PlayerCursePowerMAX");
            playerCursePowerMaxField.setAccessible(true);

            playerCursePowerField = playerVariablesClass.getDeclaredField("PlayerCursePower");
            playerCursePowerField.setAccessible(true);

            playerCursePowerChangeField = playerVariablesClass.getDeclaredField("PlayerCursePowerChange");
            playerCursePowerChangeField.setAccessible(true);

            playerLevelField = playerVariablesClass.getDeclaredField("PlayerLevel");
            playerLevelField.setAccessible(true);
        } catch (Exception e) {
            BralaNexMod.LOGGER.warn("Failed to resolve one or more PlayerVariables fields; CE sync fallback will be used", e);
        }
    }

    /**
     * Set a player's CurseTechnique using reflection
     * @param player The ServerPlayer to set the technique for
     * @param techniqueId The ID of the technique to set
     * @return true if successful, false otherwise
     */
    public static boolean setPlayerTechnique(ServerPlayer player, int techniqueId) {
        // Returns false without touching the player unless the mod is loaded and the class,
        // capability and main technique field all resolved; calling isJujutsuCraftLoaded here also
        // triggers the one-time setup.
        if (!isJujutsuCraftLoaded() || playerVariablesClass == null || 
            capabilityInstance == null || playerCurseTechniqueField == null) {
            BralaNexMod.LOGGER.warn("Jujutsu Craft integration not properly initialized");
            return false;
        }

        try {
            // Get the capability from the player
            Object lazyOptional = player.getCapability((Capability<?>) capabilityInstance, null);
            
            // Get the value from the LazyOptional
            Method orElseMethod = lazyOptional.getClass().getMethod("orElse", Object.class);
            // When the player has no capability value, orElse returns this new default instance,
            // so the writes below go to it rather than to stored data.
            Object defaultInstance = playerVariablesClass.getDeclaredConstructor().newInstance();
            Object playerVars = orElseMethod.invoke(lazyOptional, defaultInstance);
            
            if (playerVars == null) {
                BralaNexMod.LOGGER.error("Failed to get player variables");
                return false;
            }

            // Zero and negative ids collapse to -1; for example 0 and -3 both store -1, while 7
            // stays 7.
            int normalizedTechniqueId = techniqueId <= 0 ? -1 : techniqueId;
            playerCurseTechniqueField.setDouble(playerVars, normalizedTechniqueId);

            if (playerCurseTechnique2Field != null) {
                playerCurseTechnique2Field.setDouble(playerVars, normalizedTechniqueId);
            }

            // Curse power is recomputed only when all four needed fields resolved; the change
            // field is optional.
            if (playerCursePowerFormerField != null
                && playerCursePowerMaxField != null
                && playerCursePowerField != null
                && playerLevelField != null) {
                double currentLevel = playerLevelField.getDouble(playerVars);
                double baseCursePower = getBaseCursePowerForTechnique(normalizedTechniqueId);
                // The multiplier is rounded to a whole number: level 3 gives (2+3)/1.1 ≈ 4.55,
                // rounded to 5, so a base of 200 yields a max of 1000.
                double gradeMultiplier = Math.round((2.0D + currentLevel) / 1.1D);
                // A low level can make the product negative: level -5 gives a multiplier of -3, so
                // -600 is clamped to 0.
                double maxCursePower = Math.max(0.0D, baseCursePower * gradeMultiplier);

                playerCursePowerFormerField.setDouble(playerVars, baseCursePower);
                playerCursePowerMaxField.setDouble(playerVars, maxCursePower);
                // Current power is refilled to the new maximum.
                playerCursePowerField.setDouble(playerVars, maxCursePower);

                if (playerCursePowerChangeField != null) {
                    playerCursePowerChangeField.setDouble(playerVars, 0.0D);
                }
            }
            
            // Sync the player variables
            Method syncMethod = playerVariablesClass.getMethod(
                "syncPlayerVariables",
                Entity.class
            );
            syncMethod.invoke(playerVars, player);
            
            BralaNexMod.LOGGER.debug("Successfully set technique {} for player {}", 
                techniqueId, player.m_7755_().getString());
            return true;
            
        } catch (Exception e) {
            BralaNexMod.LOGGER.error("Error setting player technique: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * For ids of 0 or below, the base is a random whole number from 0 to 4; id 5 gets 400, and
     * every other positive id gets 200.
     */
    private static double getBaseCursePowerForTechnique(int techniqueId) {
        if (techniqueId <= 0) {
            return Math.round(Math.random() * 4.0D);
        }

        return techniqueId == 5 ? 400.0D : 200.0D;
    }
}
