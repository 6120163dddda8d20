/*
 * A TextView whose constructors, both the attribute ones used by layout inflation and the plain
 * one, end by setting the shared light typeface from GlobalVariable.Fonts.
 */
package com.evrolor.lifehack.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrolor.lifehack.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontMedium extends TextView
{
    public FontMedium(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setCustomTextStyle();
    }

    public FontMedium(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setCustomTextStyle();
    }

    public FontMedium(Context context)
    {
        super(context);
        setCustomTextStyle();
    }

    /**
     * Called after super, so it overrides any typeface the attributes applied.
     */
    private void setCustomTextStyle()
    {
    	setTypeface( GlobalVariable.Fonts.FONT_LIGHT );
    }
}
