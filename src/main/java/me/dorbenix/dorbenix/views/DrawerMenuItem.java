/*
 * A drawer menu row built from the menu_item layout and set up once from XML attributes. The
 * constructor inflates the layout into itself, binds the three child views, then copies the title
 * text, colour, size and style, the icon and the background colour from the MenuItem styleable.
 * After that, only the title can change, through setMenuItemTitle.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dorbenix.dorbenix.R;

public class DrawerMenuItem extends LinearLayout {

    @BindView(R.id.menuItemLayout)
    protected RelativeLayout menuItemLayout;

    @BindView(R.id.menuItemTitleTextView)
    protected TextView menuItemTitleTextView;

    @BindView(R.id.menuItemIcon)
    protected ImageView menuItemIcon;

    public DrawerMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children here and returns this view,
        // so the binding fills this object's fields; every later line needs that binding.
        final View view =  inflate(context,R.layout.menu_item, this);
        ButterKnife.bind(view);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
        menuItemTitleTextView.setText(array.getString(R.styleable.MenuItem_menuItemTitle));
        menuItemTitleTextView.setTextColor(array.getInt(R.styleable.MenuItem_menuItemTitleTextColor, context.getColor(android.R.color.black)));
        // The size is read as a plain integer and applied in sp, so an unset attribute gives 16
        // sp.
        final int menuItemTextSize = array.getInt(R.styleable.MenuItem_menuItemTitleTextSize, 16);
        menuItemTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuItemTextSize);
        final String menuItemTextStyle = array.getString(R.styleable.MenuItem_menuItemTitleTextStyle);
        int textStyle = getTextStyle(menuItemTextStyle);
        // -1 marks a missing or unknown style and leaves the typeface as it is; otherwise the
        // current family is kept and only its style changes.
        if(textStyle != -1) {
            menuItemTitleTextView.setTypeface(menuItemTitleTextView.getTypeface(), textStyle);
        }
        menuItemIcon.setImageDrawable(array.getDrawable(R.styleable.MenuItem_menuItemIcon));
        menuItemLayout.setBackgroundColor(array.getInt(R.styleable.MenuItem_menuItemBackgroundColor, context.getColor(android.R.color.white)));
        // Recycled only after the last read, since the array must not be used afterwards.
        array.recycle();
    }

    /**
     * Maps the exact strings bold, italic and normal to Typeface constants; null or any other
     * value, including a different case, gives -1.
     */
    private int getTextStyle(String menuItemTextStyle) {
        int textStyle = -1;
        if (menuItemTextStyle != null) {
            switch (menuItemTextStyle) {
                case "bold" : {
                    textStyle = Typeface.BOLD;
                    break;
                }
                case "italic" : {
                    textStyle = Typeface.ITALIC;
                    break;
                }
                case "normal" : {
                    textStyle = Typeface.NORMAL;
                    break;
                }
            }
        }
        return textStyle;
    }

    public void setMenuItemTitle(CharSequence menuItemTitle) {
        menuItemTitleTextView.setText(menuItemTitle);
    }
}
