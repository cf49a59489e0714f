/*
 * Presses on any click inside its rectangle; the game's button also requires being enabled.
 */
package net.minecraft.src;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's button: a 200 by 20 area that draws its label.
 */
public class GuiButton
{

    public int id;
    public int xPosition;
    public int yPosition;
    public int width = 200;
    public int height = 20;
    public String displayString;

    public GuiButton(int id, int x, int y, String displayString)
    {
        this.id = id;
        xPosition = x;
        yPosition = y;
        this.displayString = displayString;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY)
    {
        mc.fontRenderer.drawStringWithShadow(displayString, xPosition + 5, yPosition + 6, 0xffffff);
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
    {
        return mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
    }
}
