package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's font renderer: it keeps the text it is given instead of drawing it.
 */
public class FontRenderer
{

    private List<String> drawn = new ArrayList<String>();

    public void drawStringWithShadow(String text, int x, int y, int color)
    {
        drawn.add(text);
    }

    /**
     * Stand-in only: the text drawn since the list was last cleared.
     */
    public List<String> getDrawn()
    {
        return drawn;
    }
}
