/*
 * Checks the calculator in a test world built in a temporary folder, with the shipped colours and
 * materials loaded into a new detector whose first material matches block id 16. The player stands
 * at block (0, 64, 0): a block at height 64 gives a vein height of 0, and (1, 64, 0) lands one row
 * below the centre. Each test places blocks, runs a full recalculation and reads back the veins or
 * the zoom-0 image.
 */
package dorvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Map;

import net.minecraft.client.Minecraft;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DorvoRiaCalculatorTest
{

    private static final int COAL = 16;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Minecraft game;
    private DorvoRia detector;

    @Before
    public void startGame() throws Exception
    {
        game = TestGame.start(folder.getRoot());
        detector = new DorvoRia();
        DorvoRiaConfiguration.loadBlockColors(detector);
        DorvoRiaConfiguration.loadMaterials(detector);
    }

    private Map<Integer, Vein> calculate()
    {
        DorvoRiaCalculator.getInstance().mapCalcDetector(detector);
        return DorvoRiaCalculator.getInstance().getVeins();
    }

    @Test
    public void touchingBlocksMakeOneVeinMarkedAtItsNearestBlock()
    {
        // These three touch, so they join into one vein, marked at (2, 64, 0), whose squared
        // distance of 4 is the smallest of the three.
        game.theWorld.setBlock(2, 64, 0, COAL);
        game.theWorld.setBlock(3, 64, 0, COAL);
        game.theWorld.setBlock(3, 65, 0, COAL);
        game.theWorld.setBlock(-1, 67, -4, COAL);
        game.theWorld.setBlock(0, 62, 5, COAL);
        // z 9 is past scan size 8, so this block is never scanned; three veins remain.
        game.theWorld.setBlock(0, 64, 9, COAL);
        Map<Integer, Vein> veins = calculate();
        assertEquals(3, veins.size());
        for(Vein vein : veins.values())
        {
            if(vein.getX() == 2)
            {
                assertEquals(0, vein.getZ());
                assertEquals(0, vein.getDirection());
            } else
            if(vein.getX() == -1)
            {
                assertEquals(-4, vein.getZ());
                assertEquals(3, vein.getDirection());
            } else
            {
                assertEquals(5, vein.getZ());
                assertEquals(-2, vein.getDirection());
            }
        }
    }

    @Test
    public void distanceFilterAndDetectingDropVeins()
    {
        game.theWorld.setBlock(1, 64, 0, COAL);
        // Inside the cube, since each offset is 8, but its squared distance is 64 + 64 + 64 = 192,
        // above 8 * 8 = 64, so the filter drops it.
        game.theWorld.setBlock(8, 72, 8, COAL);
        assertEquals(2, calculate().size());
        detector.setFiltered(true);
        assertEquals(1, calculate().size());
        detector.setDetecting(false);
        assertTrue(calculate().isEmpty());
    }

    @Test
    public void mapImagePixelsFollowTheRenderersTurn()
    {
        game.theWorld.setBlock(1, 64, 0, COAL);
        game.theWorld.setBlock(0, 64, 1, 56);
        game.theWorld.setBlock(0, 66, 0, 15);
        calculate();
        BufferedImage image = detector.getMapImage(0);
        // Column i = 8 - (z - 0) and row j = 8 + (x - 0): x 1 gives row 9, and z 1 gives column 7.
        assertEquals(detector.getBlockColor(COAL), image.getRGB(8, 9));
        assertEquals(detector.getBlockColor(56), image.getRGB(7, 8));
        assertEquals(0, image.getRGB(8, 8));
        detector.setVertical(true);
        calculate();
        // Vertically, row j is 8 + (y - 64), so height 66 is row 10; column 8 has zero sideways
        // offset whatever the facing.
        assertEquals(detector.getBlockColor(15), image.getRGB(8, 10));
    }
}
