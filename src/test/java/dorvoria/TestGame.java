package dorvoria;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.src.EntityPlayerSP;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.ModLoader;
import net.minecraft.src.World;
import org.lwjgl.input.Keyboard;

/**
 * Does the game's part for the tests: an empty world with the player at (0, 64, 0) facing south,
 * ticks, keys and clicks.
 */
class TestGame
{

    /**
     * 854 by 480 gives a scaled screen of 427 by 240.
     */
    static Minecraft start(File folder)
    {
        Minecraft game = new Minecraft(folder, 854, 480);
        game.theWorld = new World();
        game.thePlayer = new EntityPlayerSP();
        game.thePlayer.posY = 64D;
        return game;
    }

    /**
     * One game tick; returns what it drew.
     */
    static List<String> tick(Minecraft game)
    {
        // Cleared first so the list holds only this tick's text.
        game.fontRenderer.getDrawn().clear();
        ModLoader.OnTick(game);
        return game.fontRenderer.getDrawn();
    }

    /**
     * Holds the key for one tick and returns what that tick drew, then waits out the cooldown.
     */
    static List<String> press(Minecraft game, int key)
    {
        Keyboard.setKeyDown(key, true);
        // Copied because the list returned is the font renderer's own, which the next tick clears.
        List<String> drawn = new ArrayList<String>(tick(game));
        Keyboard.setKeyDown(key, false);
        for(int i = 0; i < 20; i++)
        {
            tick(game);
        }
        return drawn;
    }

    /**
     * Clicks the options screen's button in the given row.
     */
    static void click(Minecraft game, int row)
    {
        GuiScreen screen = game.currentScreen;
        // Row 1 on a screen 240 high is clicked at y 74, 10 into a 20-high button.
        screen.mouseClicked(screen.width / 2, screen.height / 6 + 24 * row + 10, 0);
    }
}
