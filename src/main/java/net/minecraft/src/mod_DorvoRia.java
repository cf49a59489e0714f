package net.minecraft.src;

import net.minecraft.client.Minecraft;
import dorvoria.DorvoRiaRunner;

/**
 * The mod as the mod loader finds it: it hooks itself into the game's tick and hands each tick to
 * its runner.
 */
public class mod_DorvoRia extends BaseMod
{

    private DorvoRiaRunner runner;

    public mod_DorvoRia()
    {
        runner = new DorvoRiaRunner();
        // Each instance turns the in-game hook on for itself, so each one constructed ticks its
        // own runner.
        ModLoader.SetInGameHook(this, true, false);
    }

    public String Version()
    {
        return "1.0";
    }

    public boolean OnTickInGame(Minecraft game)
    {
        return runner.OnTickInGame();
    }
}
