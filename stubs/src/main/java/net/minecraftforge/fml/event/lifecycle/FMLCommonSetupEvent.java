/*
 * Stand-in for Forge's common setup event. The stand-in host loads on one thread, so enqueued work
 * runs at once.
 */
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
