/*
 * Changes settings by hotkeys and clicks in one game, then starts a new game on the same folder
 * and checks that the mod restores them from the saved file. The renderer is a singleton that
 * lives across both starts, so its scale and position are reset before each start; what the second
 * start shows can then come only from the file.
 */
package dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.src.mod_DorvoRia;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class SettingsTest
{

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void secondStartReadsWhatTheFirstWrote() throws Exception
    {
        DorvoRiaRenderer renderer = DorvoRiaRenderer.getInstance();
        renderer.setBigger(1F);
        // An empty placement counts as unset, which getOptionValue reads as the option's first
        // value.
        renderer.updatePosition("");
        Minecraft game = TestGame.start(folder.getRoot());
        new mod_DorvoRia();
        TestGame.press(game, Keyboard.KEY_Z);
        TestGame.press(game, Keyboard.KEY_X);
        TestGame.press(game, Keyboard.KEY_M);
        TestGame.click(game, 0);
        TestGame.click(game, 0);
        TestGame.click(game, 1);
        TestGame.click(game, 4);
        TestGame.click(game, 5);
        TestGame.click(game, 7);
        renderer.setBigger(1F);
        renderer.updatePosition("");

        // The same folder, so this start finds the file the first start wrote.
        game = TestGame.start(folder.getRoot());
        game.theWorld.setBlock(2, 64, 0, 15);
        game.theWorld.setBlock(-11, 64, 0, 15);
        game.theWorld.setBlock(14, 64, 0, 15);
        new mod_DorvoRia();
        List<String> drawn = TestGame.tick(game);
        assertTrue(drawn.toString(), drawn.contains("缩放 4x") && drawn.contains("垂直模式"));
        // the near iron blocks: -11 lies within scan size 12, 14 beyond it
        assertEquals(2, DorvoRiaCalculator.getInstance().getVeins().size());
        // The scale comes only from the file, since it was reset to 1 before this start.
        assertEquals(1.5F, renderer.getBigger(), 0F);
        assertEquals("右侧底部", renderer.getPosition());
    }
}
