/*
 * Quantity picker built from a minus button, a plus button and an EditText inflated from
 * view_quntity. The EditText text is the only store of the value: every step parses it, changes it
 * and writes it back. A tap steps once. A long press sets a direction flag and starts RptUpdater,
 * which reposts itself every REP_DELAY ms until a touch release or a bound clears the flags. Typed
 * values are clamped into [minimum, maximum] on an editor action. The listener receives the value
 * as a string.
 */
package net.dormemex.almohannad.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import net.dormemex.almohannad.R;

public class QuntityEditor extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener, TextView.OnEditorActionListener {

    /**
     * The limits default to 1 and 999999. setMaximum does not re-clamp the value already shown.
     */
    int maximum = 999999, minimum = 1;
    ImageButton plus;
    ImageButton min;
    public EditText quntity;

    OnQuntityChangeListener onQuantityChangeListener;

    LayoutInflater mInflater;

    private Handler repeatUpdateHandler;
    /**
     * Delay in milliseconds between auto-repeat steps.
     */
    final int REP_DELAY = 200;

    /**
     * Read by RptUpdater on each run; clearing both flags stops the repeat chain.
     */
    boolean mAutoIncrement = false;
    boolean mAutoDecrement = false;

    public QuntityEditor(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public QuntityEditor(Context context, AttributeSet attrs){
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();

    }


    public QuntityEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        init();

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QuntityEditor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mInflater = LayoutInflater.from(context);
        init();

    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
        // Changing the minimum also resets the shown quantity to that minimum.
        setQuantity(minimum);
    }

    public int getQuantity() {
        // Empty or non-numeric text makes parseInt throw NumberFormatException.
        return Integer.parseInt(quntity.getText().toString());
    }

    public void setQuantity(int qun) {
        // Writes the text directly, with no range check and no listener call.
        quntity.setText(String.valueOf(qun));
    }

    private void init(){
        // A Handler created on the constructing thread, which is the UI thread for views, so
        // repeat steps run there.
        repeatUpdateHandler = new Handler();


        View view = mInflater.inflate(R.layout.view_quntity, this, true);

        plus = view.findViewById(R.id.btn_plus);
        min = view.findViewById(R.id.btn_min);
        quntity = view.findViewById(R.id.tv_quntity);
        quntity.setOnEditorActionListener(this);
        // Starts at "1" whatever the minimum is, until setMinimum changes it.
        quntity.setText("1");



        plus.setOnClickListener(this);
        plus.setOnLongClickListener(this);
        // A tap goes to onClick, a long press starts the repeat, and a touch release stops it.
        plus.setOnTouchListener(this);

        min.setOnClickListener(this);
        min.setOnLongClickListener(this);
        min.setOnTouchListener(this);
    }



    public void setOnQuantityChangeListener(OnQuntityChangeListener onQuantityChangeListener){
        this.onQuantityChangeListener = onQuantityChangeListener;
    }

    private void increment(){
        int qun = Integer.valueOf(quntity.getText().toString());
        // If the next value would pass maximum, the value is pinned at maximum, the repeat stops
        // and a toast is shown. For example, with maximum 5 and text "5", 6 > 5, so the text stays
        // "5".
        if ((qun + 1) <= maximum)
            quntity.setText(String.valueOf(Integer.valueOf(quntity.getText().toString()) + 1));
        else{
            mAutoIncrement = false;
            mAutoDecrement = false;
            quntity.setText(String.valueOf(maximum));
            Toast.makeText(getContext(),getContext().getString(R.string.label_thats_all_we_have),Toast.LENGTH_SHORT).show();

        }

    }

    private void decrement(){

        // Steps down only when the value is above both 1 and minimum; otherwise it resets to
        // minimum, stops the repeat and shows a toast naming the minimum. For example, with
        // minimum 3 and text "3", 3 > 1 but not > 3, so the text stays "3". A value of 1 never
        // steps down; it is reset to minimum.
        if (!(Integer.valueOf(quntity.getText().toString()) > 1
                    && Integer.valueOf(quntity.getText().toString()) > minimum) ){
            mAutoIncrement = false;
            mAutoDecrement = false;
            quntity.setText(String.valueOf(minimum));
            Toast.makeText(getContext(), getContext().getString(R.string.label_minimum_order_quantity) + " " + minimum,Toast.LENGTH_SHORT).show();
        } else
            quntity.setText(String.valueOf(Integer.valueOf(quntity.getText().toString()) - 1));

    }




    // an emptied field counts as the minimum
    private void fillEmpty() {
        // Runs first in onClick, onTouch and onEditorAction, so their later integer parsing does
        // not meet empty text.
        if (quntity.getText().length() == 0)
            quntity.setText(String.valueOf(minimum));
    }

    @Override
    public void onClick(View v) {
        fillEmpty();
        if (v.getId() == R.id.btn_min)
            decrement();
        else if (v.getId() == R.id.btn_plus)
            increment();
        // A short tap reaches the listener twice: first from onTouch on release, before the step,
        // then here with the stepped value.
        if (onQuantityChangeListener != null)
            onQuantityChangeListener.onQuntitychangeLisner(quntity.getText().toString());
    }


    public interface OnQuntityChangeListener {
        void onQuntitychangeLisner(String qun);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click step follows on release. Instead,
        // the first repeat step is posted at once.
        if (v.getId() == R.id.btn_min) {
            mAutoDecrement = true;
            repeatUpdateHandler.post(new RptUpdater());
            return true;
        } else if (v.getId() == R.id.btn_plus) {
            mAutoIncrement = true;
            repeatUpdateHandler.post(new RptUpdater());
            return true;
        }
        return false;
    }
        /**
         * Each run steps once and schedules a new instance after REP_DELAY while a flag is still
         * set. Holding for one second gives the immediate step plus about five more.
         */
        class RptUpdater implements Runnable {
            @Override
            public void run() {
                if(mAutoIncrement){
                    increment();
                    repeatUpdateHandler.postDelayed( new RptUpdater(), REP_DELAY );
                } else if(mAutoDecrement){
                    decrement();
                    repeatUpdateHandler.postDelayed( new RptUpdater(), REP_DELAY );
                }
            }
        }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fillEmpty();
        // Release or cancel ends any auto-repeat and reports the final value to the listener.
        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL))
        {
            mAutoIncrement = false;
            mAutoDecrement = false;
            if (onQuantityChangeListener != null)
                onQuantityChangeListener.onQuntitychangeLisner(quntity.getText().toString());
        }

        // Returning false leaves the event to the button, so its click and long-click detection
        // still work.
        return false;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fillEmpty();
        int value = Integer.parseInt(quntity.getText().toString());

        // Clamps a typed value; for example, with maximum 10, a typed 25 becomes "10". The
        // listener is not called here.
        if (value > maximum)
            quntity.setText(String.valueOf(maximum));
        else if (value < minimum)
            quntity.setText(String.valueOf(minimum));



        // Returning false lets the keyboard's default action handling continue.
        return false;
    }
}
