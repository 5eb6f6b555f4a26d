/*
 * Connects MenuFragment to its inflated layout. The constructor looks up each view by id in the
 * given root, checks its type and stores it in the fragment's matching field. For clickable views
 * it also attaches a listener that calls onViewClicked with the view, or onImageClicked. Each
 * clickable view is kept in a field of this object as well. unbind clears the fragment's fields
 * first and still needs those views afterwards to remove their listeners. Construction must happen
 * after the layout exists and before the fragment uses its fields, and unbind may succeed only
 * once.
 */
package net.dormemex.almohannad.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.ProfileItemView;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private MenuFragment target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener. imageView2,
   * txtUserName and txtAddress get no listener and have no such field.
   */
  private View imageProfileView;
  private View btnEditProfileView;
  private View navOrdersView;
  private View navCardsView;
  private View navChangePasswordView;
  private View navContactUsView;
  private View navAboutView;
  private View btnLogoutView;
  private View btnLoginView;
  private View navRatingView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the root. A layout
    // without imageProfile therefore fails at bind time instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.imageProfile, "field 'imageProfile' and method 'onImageClicked'");
    // castView throws with the field name if the found view is not a RelativeLayout, so a mismatch
    // between layout and field type surfaces here.
    target.imageProfile = Utils.castView(view, R.id.imageProfile, "field 'imageProfile'", RelativeLayout.class);
    imageProfileView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one. A quick double tap therefore triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this object.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile' and method 'onViewClicked'");
    target.btnEditProfile = Utils.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'", ImageButton.class);
    btnEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navOrders, "field 'navOrders' and method 'onViewClicked'");
    target.navOrders = Utils.castView(view, R.id.navOrders, "field 'navOrders'", ProfileItemView.class);
    navOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navCards, "field 'navCards' and method 'onViewClicked'");
    target.navCards = Utils.castView(view, R.id.navCards, "field 'navCards'", ProfileItemView.class);
    navCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navChangePassword, "field 'navChangePassword' and method 'onViewClicked'");
    target.navChangePassword = Utils.castView(view, R.id.navChangePassword, "field 'navChangePassword'", ProfileItemView.class);
    navChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navContactUs, "field 'navContactUs' and method 'onViewClicked'");
    target.navContactUs = Utils.castView(view, R.id.navContactUs, "field 'navContactUs'", ProfileItemView.class);
    navContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navAbout, "field 'navAbout' and method 'onViewClicked'");
    target.navAbout = Utils.castView(view, R.id.navAbout, "field 'navAbout'", ProfileItemView.class);
    navAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navRating, "field 'navRating' and method 'onViewClicked'");
    target.navRating = Utils.castView(view, R.id.navRating, "field 'navRating'", ProfileItemView.class);
    navRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing. target is
    // cleared right after the check, so this guard holds for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer holds references to these views.
    target.imageProfile = null;
    target.txtUserName = null;
    target.txtAddress = null;
    target.btnEditProfile = null;
    target.navOrders = null;
    target.navCards = null;
    target.navChangePassword = null;
    target.navContactUs = null;
    target.navAbout = null;
    target.btnLogout = null;
    target.imageView2 = null;
    target.btnLogin = null;
    target.navRating = null;

    // The anonymous listeners capture the fragment. Removing them drops each view's path back to
    // it, and the kept view field is then cleared.
    imageProfileView.setOnClickListener(null);
    imageProfileView = null;
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    navOrdersView.setOnClickListener(null);
    navOrdersView = null;
    navCardsView.setOnClickListener(null);
    navCardsView = null;
    navChangePasswordView.setOnClickListener(null);
    navChangePasswordView = null;
    navContactUsView.setOnClickListener(null);
    navContactUsView = null;
    navAboutView.setOnClickListener(null);
    navAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    navRatingView.setOnClickListener(null);
    navRatingView = null;
  }
}
