package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the mod loader: it hands the mods the game and ticks the mods that hooked
 * themselves in.
 */
public class ModLoader
{

    private static Minecraft minecraft;
    private static List<BaseMod> inGameHooks = new ArrayList<BaseMod>();

    /**
     * A new game starts with no mod hooked.
     */
    public static void init(Minecraft game)
    {
        minecraft = game;
        inGameHooks.clear();
    }

    public static Minecraft getMinecraftInstance()
    {
        return minecraft;
    }

    public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock)
    {
        if(enable)
        {
            inGameHooks.add(mod);
        } else
        {
            inGameHooks.remove(mod);
        }
    }

    /**
     * The game calls this once a tick.
     */
    public static void OnTick(Minecraft game)
    {
        for(BaseMod mod : inGameHooks)
        {
            // This stub ignores the result; the real loader unhooks a mod whose tick returns
            // false.
            mod.OnTickInGame(game);
        }
    }
}
