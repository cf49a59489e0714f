package net.minecraft.src;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the mod loader's base class of a mod.
 */
public abstract class BaseMod
{

    public boolean OnTickInGame(Minecraft game)
    {
        return false;
    }
}
