/*
 * Defines a fixed set of option values, each pairing a lookup key, a color and display text, and
 * converts between them and the renderer's size factor, a DorvoRia scan size and booleans.
 * Bigger2Enum/Enum2Bigger and ScanSize2Enum/Enum2ScanSize map numbers to constants and back, with
 * any unmatched input falling to the last branch. valueOf resolves a stored key string by scanning
 * VALUES in order, and values() hands out a copy of that array.
 */
package dorvoria;

public class EnumOptionValue {
    public final static EnumOptionValue SIZE_1 = new EnumOptionValue("SIZE_1", 0xA000FF00, "正常尺寸");
    public final static EnumOptionValue SIZE_125 = new EnumOptionValue("SIZE_125", 0xA000FF00, "25%尺寸");
    public final static EnumOptionValue SIZE_15 = new EnumOptionValue("SIZE_15", 0xA000FF00, "50%尺寸");
    public final static EnumOptionValue SIZE_2 = new EnumOptionValue("SIZE_2", 0xA000FF00, "100%尺寸");

    public final static EnumOptionValue SCAN_1 = new EnumOptionValue("SCAN_1", 0xA000FF00, "正常尺寸");
    public final static EnumOptionValue SCAN_2 = new EnumOptionValue("SCAN_2", 0xA000FF00, "25%范围");
    public final static EnumOptionValue SCAN_3 = new EnumOptionValue("SCAN_3", 0xA000FF00, "50%范围");

    public final static EnumOptionValue 启用 = new EnumOptionValue("启用", 0xA000FF00, "启用");
    public final static EnumOptionValue 禁用 = new EnumOptionValue("禁用", 0xA0FF0000, "禁用");
    // 方向
    public final static EnumOptionValue 右侧中间 = new EnumOptionValue("右侧中间", 0xA000FF00, "右侧中间");
    public final static EnumOptionValue 右侧顶部 = new EnumOptionValue("右侧顶部", 0xA000FF00, "右侧顶部");
    public final static EnumOptionValue 右侧底部 = new EnumOptionValue("右侧底部", 0xA000FF00, "右侧底部");
    public final static EnumOptionValue 左侧中间 = new EnumOptionValue("左侧中间", 0xA000FF00, "左侧中间");
    public final static EnumOptionValue 左侧顶部 = new EnumOptionValue("左侧顶部", 0xA000FF00, "左侧顶部");
    public final static EnumOptionValue 左侧底部 = new EnumOptionValue("左侧底部", 0xA000FF00, "左侧底部");
    public final static EnumOptionValue 中间顶部 = new EnumOptionValue("中间顶部", 0xA000FF00, "中间顶部");
    public final static EnumOptionValue HORIZONTAL = new EnumOptionValue("HORIZONTAL", 0xA000FF00, "水平");
    public final static EnumOptionValue VERTICAL = new EnumOptionValue("VERTICAL", 0xA000FF00, "垂直");

    /**
     * Order matters: valueOf scans in this order and falls back to the last entry, so appending a
     * constant changes that fallback.
     */
    private final static EnumOptionValue[] VALUES = new EnumOptionValue[]{SIZE_1, SIZE_125, SIZE_15, SIZE_2, SCAN_1, SCAN_2, SCAN_3, 启用, 禁用,
            右侧中间, 右侧顶部, 右侧底部, 左侧中间, 左侧顶部, 左侧底部, 中间顶部, HORIZONTAL, VERTICAL};

    public static EnumOptionValue Bigger2Enum() {
        // Uses exact equality, so any factor other than 1, 1.25 or 1.5, for example 1.75, maps to
        // SIZE_2 and comes back from Enum2Bigger as 2.
        if (DorvoRiaRenderer.getInstance().getBigger() == 1)
            return SIZE_1;
        else if (DorvoRiaRenderer.getInstance().getBigger() == 1.25)
            return SIZE_125;
        else if (DorvoRiaRenderer.getInstance().getBigger() == 1.5)
            return SIZE_15;
        else
            return SIZE_2;
    }

    public static EnumOptionValue ScanSize2Enum(DorvoRia ed) {
        // Any scan size other than 8 or 12 maps to SCAN_3, so 10 becomes SCAN_3 and then 16
        // through Enum2ScanSize.
        if (ed.getScanSize() == 8)
            return SCAN_1;
        else if (ed.getScanSize() == 12)
            return SCAN_2;
        else
            return SCAN_3;
    }

    public static float Enum2Bigger(EnumOptionValue value) {
        // Compares by reference; any constant outside the SIZE group, such as 启用, or null yields
        // 2.
        if (value == SIZE_1)
            return 1;
        else if (value == SIZE_125)
            return 1.25F;
        else if (value == SIZE_15)
            return 1.5F;
        else
            return 2;
    }

    public static int Enum2ScanSize(EnumOptionValue value) {
        // Every constant other than SCAN_1 and SCAN_2, including null, gives 16.
        if (value == SCAN_1)
            return 8;
        else if (value == SCAN_2)
            return 12;
        else
            return 16;
    }

    public static EnumOptionValue bool(boolean b) {
        return b ? 启用 : 禁用;
    }

    public static boolean bool(EnumOptionValue value) {
        // Only 启用 counts as true; 禁用, null and every other constant give false.
        if (value == 启用)
            return true;
        return false;
    }

    // Falls back to the last listed value when no key matches
    public static EnumOptionValue valueOf(String s) {
        EnumOptionValue val = null;
        // A null s makes each equals call return false, so the fallback applies.
        for (int i = 0; i < VALUES.length; i++) {
            val = VALUES[i];
            if (val.key.equals(s))
                return val;
        }
        // With no match this returns VERTICAL, the last entry of VALUES.
        return val;
    }

    public static EnumOptionValue[] values() {
        // Returns a fresh array so callers cannot reorder or replace entries in VALUES, which
        // valueOf relies on.
        EnumOptionValue[] copy = new EnumOptionValue[VALUES.length];
        System.arraycopy(VALUES, 0, copy, 0, VALUES.length);
        return copy;
    }

    /**
     * 禁用 alone uses a different color from every other constant.
     */
    public final int color;

    /**
     * Each constant's key equals its field name, which is what valueOf matches against.
     */
    private String key;

    private final String text;

    /**
     * An instance made here outside the listed constants would be missing from VALUES and
     * unreachable through valueOf.
     */
    EnumOptionValue(String key, int color, String text) {
        this.key = key;
        this.color = color;
        this.text = text;
    }

    public String text() {
        return this.text;
    }

    public String key(){
        return this.key;
    }
}
