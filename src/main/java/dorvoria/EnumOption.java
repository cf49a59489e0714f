/*
 * Fixed set of menu options, each with a display label, a page number and an ordered list of
 * allowed values. An option's choice is handled as an index into that list.
 * getValue(EnumOptionValue) turns a value into its index, and getValue(int) turns an index back
 * into a value, falling back to the first value when the index is out of range. A static block
 * computes maxPage from all options once they exist.
 */
package dorvoria;

public class EnumOption
{

    /**
     * Returns a fresh copy, so callers cannot reorder the shared array. The order is BIGGER, SCAN,
     * FILTERED, HIDDEN, POSITION, VIEW, DETECTING, which is not the declaration order.
     */
    public static EnumOption[] values()
    {
        EnumOption[] copy = new EnumOption[VALUES.length];
        System.arraycopy(VALUES, 0, copy, 0, VALUES.length);
        return copy;
    }

	/**
	 * Every option is declared on page 0.
	 */
	public static final EnumOption BIGGER = new EnumOption("\u63a2\u6d4b\u5668\u5c3a\u5bf8", 0, new EnumOptionValue[] {
        EnumOptionValue.SIZE_1, EnumOptionValue.SIZE_125, EnumOptionValue.SIZE_15, EnumOptionValue.SIZE_2
    });
    public static final EnumOption SCAN = new EnumOption("\u626b\u63cf\u8303\u56f4", 0, new EnumOptionValue[] {
        EnumOptionValue.SCAN_1, EnumOptionValue.SCAN_2, EnumOptionValue.SCAN_3
    });
    /**
     * FILTERED, HIDDEN and DETECTING share the same two values.
     */
    public static final EnumOption FILTERED = new EnumOption("\u8ddd\u79bb\u8fc7\u6ee4", 0, new EnumOptionValue[] {
        EnumOptionValue.\u542f\u7528, EnumOptionValue.\u7981\u7528
    });
    public static final EnumOption HIDDEN = new EnumOption("\u9690\u85cf\u63a2\u6d4b\u4eea", 0, new EnumOptionValue[] {
        EnumOptionValue.\u542f\u7528, EnumOptionValue.\u7981\u7528
    });
    public static final EnumOption DETECTING = new EnumOption("\u68c0\u6d4b\u7269\u8d28", 0, new EnumOptionValue[] {
        EnumOptionValue.\u542f\u7528, EnumOptionValue.\u7981\u7528
    });
    public static final EnumOption POSITION = new EnumOption("\u63a2\u6d4b\u5668\u4f4d\u7f6e", 0, new EnumOptionValue[] {
        EnumOptionValue.\u53F3\u4FA7\u4E2D\u95F4, EnumOptionValue.\u53F3\u4FA7\u5E95\u90E8, EnumOptionValue.\u53F3\u4FA7\u9876\u90E8, EnumOptionValue.\u5DE6\u4FA7\u9876\u90E8, EnumOptionValue.\u5DE6\u4FA7\u4E2D\u95F4, EnumOptionValue.\u5DE6\u4FA7\u5E95\u90E8, EnumOptionValue.\u4E2D\u95F4\u9876\u90E8
    });
    public static final EnumOption VIEW = new EnumOption("\u63a2\u6d4b\u4eea\u89c6\u56fe", 0, new EnumOptionValue[] {
        EnumOptionValue.HORIZONTAL, EnumOptionValue.VERTICAL
    });
    public static final int maxPage;
    private String name;
    private EnumOptionValue values[];
    private int page;
    /**
     * Must stay below the option constants: static fields initialise in text order, so a constant
     * declared after this line would be put into the array as null.
     */
    private static final EnumOption[] VALUES = new EnumOption[] {
        BIGGER, SCAN, FILTERED, HIDDEN, POSITION, VIEW, DETECTING
    };

    private EnumOption(String name, int page, EnumOptionValue enumOptionValue[])
    {
        this.name = name;
        this.page = page;
        values = enumOptionValue;
    }

    public int getPage()
    {
        return page;
    }

    public String getText()
    {
        return name;
    }

    /**
     * Compares by identity and returns -1 when the value is not in this option's list.
     */
    public int getValue(EnumOptionValue enumOptionValue)
    {
        for(int i = 0; i < values.length; i++)
        {
            if(values[i] == enumOptionValue)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * A negative or too-large index, such as the -1 from the other getValue, returns the first
     * value.
     */
    public EnumOptionValue getValue(int i)
    {
        if(i >= 0 && i < values.length)
        {
            return values[i];
        } else
        {
            return values[0];
        }
    }

    public int getValueNum()
    {
        return values.length;
    }

    // highest page used by any option
    static 
    {
        // Runs after VALUES is set because it comes later in the text; with every option on page
        // 0, maxPage is 0.
        int i = 0;
        for(EnumOption option : values())
        {
            if(i < option.page)
            {
                i = option.page;
            }
        }

        maxPage = i;
    }
}
