/*
 * Image button with the back icon on a transparent background. A click asks
 * BaseActivity.getInstance() for the current activity and calls its onBackPressed. Every
 * constructor runs init, so the icon, background and click listener are set however the view is
 * created.
 */
package net.dormemex.almohannad.widgets;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.activities.BaseActivity;

public class BackButton extends ImageButton implements View.OnClickListener {

    BaseActivity activity;

    public BackButton(Context context) {
        super(context);
        init();
    }
    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public BackButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        setImageDrawable(getContext().getDrawable(R.drawable.ic_back));
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        setOnClickListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The cached activity is replaced on every click anyway, so this only matters until the
        // first click.
        this.activity = BaseActivity.getInstance();
    }

    @Override
    public void onClick(View v) {
       // The activity is fetched again at click time, so the button follows whichever activity
       // getInstance returns now. If it returns null, the click does nothing.
       this.activity= BaseActivity.getInstance();
       if(activity != null)
        activity.onBackPressed();
    }
}
