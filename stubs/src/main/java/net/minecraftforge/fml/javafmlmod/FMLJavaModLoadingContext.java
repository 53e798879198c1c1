/*
 * Stand-in for Forge's Java mod loading context: the mod's own event bus, and the loading itself.
 */
package net.minecraftforge.fml.javafmlmod;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Host side: loads a mod as the game does. Its id must be declared in its META-INF/mods.toml;
     * it is marked loaded, constructed with that id active, then common setup is posted on its bus.
     */
    public static <T> T load(Class<T> modClass) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        List<Config> mods = new TomlParser().parse(modClass.getResource("/META-INF/mods.toml")).get("mods");
        if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
            throw new IllegalStateException("META-INF/mods.toml does not declare the mod " + modId);
        }
        ModList.get().loaded.add(modId);
        ModLoadingContext.get().activeModId = modId;
        T mod = modClass.getConstructor().newInstance();
        INSTANCE.modEventBus.post(new FMLCommonSetupEvent());
        return mod;
    }
}
