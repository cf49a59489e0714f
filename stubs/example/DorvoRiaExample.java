package example;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.src.EntityPlayerSP;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.ModLoader;
import net.minecraft.src.World;
import net.minecraft.src.mod_DorvoRia;
import org.lwjgl.input.Keyboard;

/**
 * Does the game's part: a small world of stone with coal and iron near the player, the mod loaded,
 * some ticks, each hotkey held for one tick, a click in the options screen; it prints what the
 * overlay wrote on the tick named.
 */
public class DorvoRiaExample
{

    public static void main(String[] args)
    {
        Minecraft game = new Minecraft(new File("target/game"), 854, 480);
        game.theWorld = new World();
        for(int x = -16; x <= 16; x++)
        {
            for(int y = 30; y <= 50; y++)
            {
                for(int z = -16; z <= 16; z++)
                {
                    game.theWorld.setBlock(x, y, z, 1);
                }
            }
        }
        game.theWorld.setBlock(3, 40, 2, 16);
        game.theWorld.setBlock(4, 40, 2, 16);
        game.theWorld.setBlock(-2, 43, -3, 16);
        game.theWorld.setBlock(2, 28, -1, 16);
        game.theWorld.setBlock(0, 45, 5, 15);
        game.thePlayer = new EntityPlayerSP();
        game.thePlayer.posX = 0.5D;
        game.thePlayer.posY = 40D;
        game.thePlayer.posZ = 0.5D;
        new mod_DorvoRia();
        tick(game, "start", 1);
        press(game, Keyboard.KEY_Z, "zoom key");
        press(game, Keyboard.KEY_X, "material key");
        press(game, Keyboard.KEY_C, "direction key");
        press(game, Keyboard.KEY_M, "menu key");
        GuiScreen screen = game.currentScreen;
        screen.mouseClicked(screen.width / 2, screen.height / 6 + 24 + 10, 0);
        tick(game, "scan range clicked", 1);
        screen.mouseClicked(screen.width / 2, screen.height / 6 + 24 * 7 + 10, 0);
        game.thePlayer.posX += 1D;
        tick(game, "screen closed, player moved a block", 2);
        System.out.println("settings: " + new File(Minecraft.getMinecraftDir(), "DorvoRia.properties").getAbsolutePath());
    }

    private static void press(Minecraft game, int key, String step)
    {
        Keyboard.setKeyDown(key, true);
        tick(game, step, 1);
        Keyboard.setKeyDown(key, false);
        tick(game, null, 21);
    }

    /**
     * Runs the game's ticks, drawing the open screen, and prints what the last one wrote.
     */
    private static void tick(Minecraft game, String step, int ticks)
    {
        for(int i = 0; i < ticks; i++)
        {
            game.fontRenderer.getDrawn().clear();
            ModLoader.OnTick(game);
            if(game.currentScreen != null)
            {
                game.currentScreen.drawScreen(0, 0, 0F);
            }
        }
        if(step != null)
        {
            System.out.println(step + ": " + String.join(" | ", game.fontRenderer.getDrawn()) + " (textures: " + game.renderEngine.getTextures().size() + ")");
        }
    }
}
