package dorvoria;

import net.minecraft.src.GuiButton;
import net.minecraft.src.GuiScreen;

/**
 * The options screen that the menu key opens: a button for each option, which sets its next value,
 * and one that closes the screen.
 */
public class GuiDorvoRiaOptions extends GuiScreen
{

    private DorvoRia detector;
    private EnumOption[] options;

    public GuiDorvoRiaOptions(DorvoRia detector)
    {
        this.detector = detector;
    }

    /**
     * A button's id is its option's index in options; the close button's is options.length.
     */
    public void initGui()
    {
        options = EnumOption.values();
        for(int i = 0; i < options.length; i++)
        {
            if(options[i].getPage() == 0)
            {
                // Only page 0 options get buttons. Rows use controlList.size(), so they stack 24
                // apart with no gap for a skipped option, while the id stays the option's index.
                controlList.add(new GuiButton(i, width / 2 - 100, height / 6 + 24 * controlList.size(), options[i].getText()));
            }
        }
        controlList.add(new GuiButton(options.length, width / 2 - 100, height / 6 + 24 * controlList.size(), "\u5B8C\u6210"));
    }

    /**
     * Draws each option's current value in its own colour beside its button.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);
        for(GuiButton button : controlList)
        {
            // Skips the close button, whose id is options.length.
            if(button.id < options.length)
            {
                EnumOptionValue value = DorvoRiaConfiguration.getOptionValue(detector, options[button.id]);
                fontRenderer.drawStringWithShadow(value.text(), button.xPosition + button.width + 5, button.yPosition + 6, value.color);
            }
        }
    }

    /**
     * getValue falls back to the first value past the last, so the values wrap.
     */
    protected void actionPerformed(GuiButton button)
    {
        if(button.id == options.length)
        {
            // Null closes the screen and returns to the game.
            mc.displayGuiScreen(null);
            return;
        }
        EnumOption option = options[button.id];
        // The value is applied, then saved, then the map is recalculated, so the file and the map
        // both match it before the next tick.
        DorvoRiaConfiguration.setOptionValue(detector, option, option.getValue(option.getValue(DorvoRiaConfiguration.getOptionValue(detector, option)) + 1));
        DorvoRiaConfiguration.writeCurrentConf(detector);
        DorvoRiaCalculator.getInstance().mapCalcDetector(detector);
    }
}
