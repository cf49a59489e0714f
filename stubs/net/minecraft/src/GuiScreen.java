package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's screen: buttons that it draws and that a click presses.
 */
public class GuiScreen
{

    protected Minecraft mc;
    protected FontRenderer fontRenderer;
    protected List<GuiButton> controlList = new ArrayList<GuiButton>();
    public int width;
    public int height;

    public void setWorldAndResolution(Minecraft mc, int width, int height)
    {
        this.mc = mc;
        fontRenderer = mc.fontRenderer;
        this.width = width;
        this.height = height;
        controlList.clear();
        initGui();
    }

    public void initGui()
    {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        for(GuiButton button : controlList)
        {
            button.drawButton(mc, mouseX, mouseY);
        }
    }

    /**
     * Public here so that the example and the tests can click; the game calls it on a click.
     */
    public void mouseClicked(int x, int y, int mouseButton)
    {
        for(GuiButton button : controlList)
        {
            // Unlike the game, this stub plays no click sound.
            if(mouseButton == 0 && button.mousePressed(mc, x, y))
            {
                actionPerformed(button);
                return;
            }
        }
    }

    protected void actionPerformed(GuiButton button)
    {
    }
}
