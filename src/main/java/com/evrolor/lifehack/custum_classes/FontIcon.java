/*
 * A TextView that applies the shared icon typeface from GlobalVariable.Fonts when built from
 * layout attributes or from code, with one constructor that keeps the default typeface.
 */
package com.evrolor.lifehack.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evrolor.lifehack.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontIcon extends TextView
{
    public FontIcon(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setIconFont();
    }

    public FontIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setIconFont();
    }

    public FontIcon(Context context)
    {
        super(context);
        setIconFont();
    }

    // Leaves the default typeface in place.
    public FontIcon(Context context, boolean withoutFont)
    {
        super(context);
    }

    /**
     * Public so a view built with the withoutFont constructor can be switched to the icon typeface
     * later.
     */
    public void setIconFont()
    {
        setTypeface( GlobalVariable.Fonts.FONT_ICON );
    }

    // Overload that ignores the click listener.
    public void setOnTouchListener(View.OnClickListener listener) {

    }
}
