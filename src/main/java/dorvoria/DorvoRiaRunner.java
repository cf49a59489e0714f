/*
 * Drives the detector once per game tick. It decides when the map must be recalculated, turns key
 * presses into zoom, material, view and menu actions, keeps a short status message on screen and
 * draws the overlay. Drawing and the GL reset that follows it happen only while no screen or debug
 * overlay is open and the detector is not hidden. The detector is built and configured once in the
 * constructor, then passed to the calculator and renderer singletons through calcMap and
 * renderMap.
 */
package dorvoria;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class DorvoRiaRunner
{

    /**
     * Configured in the constructor; it is null if the DorvoRia constructor threw.
     */
    private DorvoRia detector;
    /**
     * False while a screen or the debug overlay is open. It is set after key handling, so the
     * recalculation check at the top reads the previous tick's value.
     */
    private boolean enabled;
    private String message;
    /**
     * Ticks left before another zoom, material or view change is accepted.
     */
    private int cooldown;
    /**
     * Set when a handled key fires and cleared only when none of the four keys is down, so holding
     * a key triggers its action once.
     */
    private boolean isPressed;
    /**
     * Ticks after which the map is recalculated even if the player has not moved.
     */
    private int refreshTimer;
    /**
     * Ticks since the last recalculation.
     */
    private int timer;
    /**
     * Ticks the current message stays visible.
     */
    private int messageTimer;

    public DorvoRiaRunner()
    {
        detector = null;
        enabled = true;
        message = "";
        cooldown = 0;
        isPressed = false;
        refreshTimer = 20000;
        timer = 0;
        messageTimer = 0;
        // Loads block colours, then materials, then the saved settings; if one step throws, the
        // trace is printed and the later loads are skipped.
        try
        {
            detector = new DorvoRia();
            DorvoRiaConfiguration.loadBlockColors(detector);
            DorvoRiaConfiguration.loadMaterials(detector);
            DorvoRiaConfiguration.loadCurrentConf(detector);
        }
        catch(Exception exception)
        {
        	exception.printStackTrace();
            return;
        }
    }

    /**
     * Returns true on every path.
     */
    public boolean OnTickInGame()
    {
        // Recalculates when the player has moved, the fallback timer has run out, or the heading
        // changed in vertical view; nothing is recalculated while a screen is open or the detector
        // is hidden.
        if(enabled && !detector.isHidden() && (detector.hasPlayerMoved() || timer > refreshTimer || detector.isVertical() && detector.isDirectionChanged()))
        {
            calcMap();
            timer = 0;
        }
        timer++;
        if(!isMenuShowing())
        {
            // Keys are checked in the order zoom, material, menu, view, and only the first one
            // held counts; a second key pressed while the first is held does nothing.
            if(Keyboard.isKeyDown(DorvoRia.KEY_ZOOM.getKeyIndex()))
            {
                if(!isPressed)
                {
                    SetZoom();
                    isPressed = true;
                }
            } else
            if(Keyboard.isKeyDown(DorvoRia.KEY_MATERIAL.getKeyIndex()))
            {
                if(!isPressed)
                {
                    SetMaterial();
                    isPressed = true;
                }
            } else
            if(Keyboard.isKeyDown(DorvoRia.KEY_MENU.getKeyIndex()))
            {
                if(!isPressed)
                {
                    DorvoRia2MinecraftProxy.displayOptionScreen(detector);
                    isPressed = true;
                }
            } else
            if(Keyboard.isKeyDown(DorvoRia.KEY_DIRECTION.getKeyIndex()))
            {
                if(!isPressed)
                {
                    SetDirection();
                    isPressed = true;
                }
            } else
            {
                isPressed = false;
            }
        }
        if(isMenuShowing())
        {
            enabled = false;
        } else
        {
            enabled = true;
        }
        // A message stays for 200 ticks from when it first appears. Replacing it while messageTimer
        // runs does not restart the countdown.
        if(!message.equals("") && messageTimer == 0)
        {
            messageTimer = 200;
        }
        if(messageTimer > 0)
        {
            messageTimer--;
        }
        if(cooldown > 0)
        {
            cooldown--;
        }
        if(messageTimer == 0 && !message.equals(""))
        {
            message = "";
        }
        if(!enabled)
        {
            return true;
        }
        if(detector.isHidden())
        {
            return true;
        }
        else {
            // Window size and heading are refreshed before drawing, so the overlay follows resizes
            // and turns in the same tick.
            DorvoRiaRenderer.getInstance().refreshWindowSize();
            detector.refreshDirection();
            renderMap();
            if(messageTimer > 0)
            {
                DorvoRia2MinecraftProxy.write(message, 20, 20, 0xffffff);
            }
            // Restores the depth writes, blending and depth test that the renderer changed for the
            // overlay.
            GL11.glDepthMask(true);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            return true;
        }
    }

    /**
     * Synchronized like renderMap, so a calculation and a draw started through this runner never
     * overlap.
     */
    private synchronized void calcMap()
    {
        DorvoRiaCalculator.getInstance().mapCalcDetector(detector);
    }

    /**
     * True while any screen is open or the debug overlay is shown.
     */
    private boolean isMenuShowing()
    {
        if(DorvoRia2MinecraftProxy.getMenu() != null || DorvoRia2MinecraftProxy.showDebugInfo())
        {
            return true;
        } else
        {
            return false;
        }
    }

    private synchronized void renderMap()
    {
        DorvoRiaRenderer.getInstance().renderMap(detector);
    }

    /**
     * Toggles between horizontal and vertical view, sets the matching message and saves the
     * setting.
     */
    private void SetDirection()
    {
        if(cooldown > 0)
        {
            return;
        }
        if(detector.isVertical())
        {
            detector.setVertical(false);
            message = "\u68C0\u6D4B\u65B9\u5411\uFF1A\u6C34\u5E73";
        } else
        {
            detector.setVertical(true);
            message = "\u68C0\u6D4B\u65B9\u5411\uFF1A\u5782\u76F4";
        }
        // Pushing timer past refreshTimer makes the next tick recalculate the map. cooldown then
        // blocks further changes for 20 ticks.
        timer = refreshTimer + 1;
        DorvoRiaConfiguration.writeCurrentConf(detector);
        cooldown = 20;
    }

    /**
     * Switches the detector to its next material, shows the material's name, forces a
     * recalculation, saves the setting and starts the cooldown.
     */
    private void SetMaterial()
    {
        if(cooldown > 0)
        {
            return;
        }
        detector.changeMaterial();
        message = "\u7269\u8D28\uFF1A " + detector.getCurrentMaterialName();
        timer = refreshTimer + 1;
        DorvoRiaConfiguration.writeCurrentConf(detector);
        cooldown = 20;
    }

    /**
     * Cycles the zoom 0 to 2 to 1 and back to 0, which shows the labels 4x, 1x and 2x in turn. For
     * any other zoom value nothing changes, but the recalculation, save and cooldown still happen.
     */
    private void SetZoom()
    {
        if(cooldown > 0)
        {
            return;
        }
        if(detector.getZoom() == 0)
        {
            detector.setZoom(2);
            message = "\u7F29\u653E\u7B49\u7EA7\uFF1A(1.0x)";
        } else
        if(detector.getZoom() == 2)
        {
            detector.setZoom(1);
            message = "\u7F29\u653E\u7B49\u7EA7\uFF1A(2.0x)";
        } else
        if(detector.getZoom() == 1)
        {
            detector.setZoom(0);
            message = "\u7F29\u653E\u7B49\u7EA7\uFF1A(4.0x)";
        }
        timer = refreshTimer + 1;
        DorvoRiaConfiguration.writeCurrentConf(detector);
        cooldown = 20;
    }
}
