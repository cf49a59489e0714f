/*
 * Checks what one tick of the mod draws with no settings file present, and that nothing is drawn
 * while any screen is open or the debug info is shown.
 */
package dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.mod_DorvoRia;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OverlayTest
{

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A first start, with no settings file, keeps the defaults.
     */
    @Test
    public void tickDrawsOverlayAndVeinMarkers() throws Exception
    {
        Minecraft game = TestGame.start(folder.getRoot());
        game.theWorld.setBlock(3, 64, 0, 16);
        game.theWorld.setBlock(-3, 64, 0, 16);
        new mod_DorvoRia();
        // The first tick sets up the mod; the second tick's output is compared in full.
        TestGame.tick(game);
        // An exact list match, so both the order and the count of strings drawn are fixed.
        assertEquals(Arrays.asList("W", "N", "E", "S", "缩放 2x", "煤矿", "菜单=M"), TestGame.tick(game));
        // the map, the frame and one level marker: the second vein's marker frees the first's
        assertEquals(3, game.renderEngine.getTextures().size());
    }

    @Test
    public void nothingDrawnWhileScreenOpenOrDebugInfoShown() throws Exception
    {
        Minecraft game = TestGame.start(folder.getRoot());
        new mod_DorvoRia();
        // Any open screen, even a plain GuiScreen, stops drawing.
        game.currentScreen = new GuiScreen();
        assertTrue(TestGame.tick(game).isEmpty());
        game.currentScreen = null;
        game.gameSettings.showDebugInfo = true;
        assertTrue(TestGame.tick(game).isEmpty());
    }
}
