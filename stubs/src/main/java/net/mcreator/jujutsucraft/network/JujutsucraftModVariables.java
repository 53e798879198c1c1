/*
 * Stand-in for the companion mod's variables: each player carries its own PlayerVariables under
 * the capability, and a sync shows what the player's client receives.
 */
package net.mcreator.jujutsucraft.network;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

public class JujutsucraftModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

    public static class PlayerVariables {
        public double PlayerCurseTechnique = 0;
        public double PlayerCurseTechnique2 = 0;
        public double PlayerCursePowerFormer = 0;
        public double PlayerCursePowerMAX = 0;
        public double PlayerCursePower = 0;
        public double PlayerCursePowerChange = 0;
        public double PlayerLevel = 0;

        public void syncPlayerVariables(Entity entity) {
            entity.seen.add("synced: technique " + PlayerCurseTechnique + "/" + PlayerCurseTechnique2
                    + ", curse power " + PlayerCursePower + "/" + PlayerCursePowerMAX
                    + " (former " + PlayerCursePowerFormer + ", change " + PlayerCursePowerChange
                    + ", level " + PlayerLevel + ")");
        }
    }
}
