/*
 * Starts the mod in a test world and runs one tick, then checks which strings each key press draws
 * on its tick. assertDrawn needs every expected string among those drawn, in any order. The last
 * test checks that after a key press the map is not recalculated until the player moves or enough
 * ticks pass.
 */
package dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.src.mod_DorvoRia;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class HotkeyTest
{

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Minecraft game;

    @Before
    public void startGame() throws Exception
    {
        game = TestGame.start(folder.getRoot());
        new mod_DorvoRia();
        // The first tick does the mod's first draw, so each press below sees settled state.
        TestGame.tick(game);
    }

    @Test
    public void zoomKeyGoesFromOneToZeroToTwoToOne()
    {
        // Starts at zoom 1; three presses come back to where they began, so the labels cycle every
        // three presses.
        assertDrawn(TestGame.press(game, Keyboard.KEY_Z), "缩放 4x", "缩放等级：(4.0x)");
        assertDrawn(TestGame.press(game, Keyboard.KEY_Z), "缩放 1x", "缩放等级：(1.0x)");
        assertDrawn(TestGame.press(game, Keyboard.KEY_Z), "缩放 2x", "缩放等级：(2.0x)");
    }

    @Test
    public void materialKeyMovesToNextMaterial()
    {
        assertDrawn(TestGame.press(game, Keyboard.KEY_X), "铁矿", "物质： 铁矿");
    }

    @Test
    public void directionKeyTurnsViewVerticalAndBack()
    {
        assertDrawn(TestGame.press(game, Keyboard.KEY_C), "垂直模式", "检测方向：垂直");
        assertDrawn(TestGame.press(game, Keyboard.KEY_C), "煤矿", "检测方向：水平");
    }

    @Test
    public void afterAKeyTheMapWaitsForAMoveOrTheRefreshTime()
    {
        TestGame.press(game, Keyboard.KEY_Z);
        game.theWorld.setBlock(2, 64, 0, 16);
        // The player has not moved, so this tick does not recalculate and the new block is not yet
        // a vein.
        TestGame.tick(game);
        assertEquals(0, DorvoRiaCalculator.getInstance().getVeins().size());
        // The player never moves, so only the passing ticks can make the calculator run again.
        for(int i = 0; i < 20001; i++)
        {
            TestGame.tick(game);
        }
        assertEquals(1, DorvoRiaCalculator.getInstance().getVeins().size());
    }

    private static void assertDrawn(List<String> drawn, String... expected)
    {
        // The drawn list is the failure message, so a failed test shows everything that was drawn.
        assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList(expected)));
    }
}
