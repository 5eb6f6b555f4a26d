/*
 * Row view for a profile menu. It inflates view_profile_item into itself and binds the title text
 * and icon with ButterKnife. When built from XML, it fills them from the menuItemTitle and
 * menuItemImage attributes of the MenuItemView styleable; otherwise callers set them through the
 * two setters.
 */
package net.dormemex.almohannad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dormemex.almohannad.R;

public class ProfileItemView extends LinearLayout {

    @BindView(R.id.tv_item_title)
    TextView itemTitleTextView;

    @BindView(R.id.img_item_image)
    ImageView itemIconImageView;

    private void init(){
        ButterKnife.bind(this, inflate(getContext(),R.layout.view_profile_item,this ));
    }

    private void setAttrs(Context context, AttributeSet attrs){
        // init must run before the attributes are read, because the title and icon fields are only
        // bound after inflation.
        init();
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView);
        itemTitleTextView.setText(styled.getString(R.styleable.MenuItemView_menuItemTitle));
        // If the image attribute is absent, the resource id passed on is -1.
        itemIconImageView.setImageResource(styled.getResourceId(R.styleable.MenuItemView_menuItemImage, -1));

        // A TypedArray has to be recycled once its values are read.
        styled.recycle();
    }

    /**
     * Only inflates and binds; the title and icon stay empty until the setters are called.
     */
    public ProfileItemView(Context context) {
        super(context);
        init();
    }

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(context,attrs);
    }


    public ProfileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(context,attrs);
    }

    public void setItemTitleTextView(String text) {
        itemTitleTextView.setText(text);
    }

    public void setItemIconImageView(int resID) {
        itemIconImageView.setImageResource(resID);
    }
}
