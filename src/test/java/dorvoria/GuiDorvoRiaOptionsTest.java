/*
 * Runs the options screen through the mod itself: the menu key opens it, clicks go by button id
 * (an option's index, or options.length to close), and the test then reads the value texts the
 * screen draws and the properties file saved to the temporary game folder.
 */
package dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.src.mod_DorvoRia;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class GuiDorvoRiaOptionsTest
{

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void menuKeyOpensScreenWhoseClicksTakeEffectAndAreSaved() throws Exception
    {
        Minecraft game = TestGame.start(folder.getRoot());
        // Fourteen blocks east of the player, past the starting scan size of 8, so it is found
        // only once the scan grows.
        game.theWorld.setBlock(14, 64, 0, 16);
        new mod_DorvoRia();
        // Nothing is drawn while the screen is open, so the key's tick returns an empty list.
        assertTrue(TestGame.press(game, Keyboard.KEY_M).isEmpty());
        assertTrue(game.currentScreen instanceof GuiDorvoRiaOptions);
        TestGame.click(game, 1);
        TestGame.click(game, 1);
        // Each click saves and recalculates at once, with no tick needed, so this block is already
        // a vein.
        assertEquals(1, DorvoRiaCalculator.getInstance().getVeins().size());
        TestGame.click(game, 5);
        game.fontRenderer.getDrawn().clear();
        game.currentScreen.drawScreen(0, 0, 0F);
        assertTrue(game.fontRenderer.getDrawn().contains(EnumOptionValue.SCAN_3.text()));
        assertTrue(game.fontRenderer.getDrawn().contains(EnumOptionValue.VERTICAL.text()));
        TestGame.click(game, 3);
        // Button 7 closes the screen, since the close button's id is options.length.
        TestGame.click(game, 7);
        assertEquals(null, game.currentScreen);
        assertTrue(TestGame.tick(game).isEmpty());
        Properties settings = new Properties();
        try(InputStream in = new FileInputStream(new File(folder.getRoot(), "DorvoRia.properties")))
        {
            settings.load(in);
        }
        assertEquals("SCAN_3", settings.getProperty(EnumOption.SCAN.getText()));
        assertEquals("VERTICAL", settings.getProperty(EnumOption.VIEW.getText()));
        assertEquals("启用", settings.getProperty(EnumOption.HIDDEN.getText()));
    }
}
