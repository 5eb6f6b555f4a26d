/*
 * Binds HomeFragment's view fields and click handlers to a given root view, and later undoes that
 * binding. The constructor looks up each required view by id and writes it into the fragment's
 * field. It also wires calls, internet and btnSearch to debounced listeners that call the matching
 * fragment method. unbind clears the fields and listeners, and it can run only once because it
 * nulls its own target.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;

import net.dormemex.almohannad.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View callsView;

  private View internetView;

  private View btnSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recyclerCategory, "field 'recyclerCategory'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycleCard = Utils.findRequiredViewAsType(source, R.id.recycleCard, "field 'recycleCard'", RecyclerView.class);
    target.txtSlider = Utils.findRequiredViewAsType(source, R.id.txtOffer, "field 'txtSlider'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txtCompany, "field 'txtCompany'", TextView.class);
    target.txtCards = Utils.findRequiredViewAsType(source, R.id.txtCards, "field 'txtCards'", TextView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", SliderView.class);
    view = Utils.findRequiredView(source, R.id.calls, "field 'calls' and method 'onCallsClicked'");
    target.calls = Utils.castView(view, R.id.calls, "field 'calls'", RelativeLayout.class);
    // The raw views are kept only so unbind can detach their listeners.
    callsView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens TypeDetails
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.internet, "field 'internet' and method 'onInternetClicked'");
    target.internet = Utils.castView(view, R.id.internet, "field 'internet'", RelativeLayout.class);
    internetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInternetClicked();
      }
    });
    // btnSearch has no field in the fragment, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind, for example from a repeated onDestroyView, fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCategory = null;
    target.swipe = null;
    target.recycleCard = null;
    target.txtSlider = null;
    target.txtCompany = null;
    target.txtCards = null;
    target.sliderView = null;
    target.calls = null;
    target.internet = null;

    callsView.setOnClickListener(null);
    callsView = null;
    internetView.setOnClickListener(null);
    internetView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
