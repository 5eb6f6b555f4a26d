/*
 * Butter Knife view binding for ContactUs. It stores thirteen views in the activity's fields. The
 * five social buttons also get a debouncing click listener that forwards to ContactUs.onClick.
 * Those five views are kept in fields of this binding so unbind can remove the listeners after
 * clearing the activity's fields. A binding can be unbound only once.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.BackButton;

public class ContactUs_ViewBinding implements Unbinder {
  private ContactUs target;

  /**
   * These references let unbind detach the click listeners even after the activity's matching
   * fields have been set to null.
   */
  private View twitterButtonView;
  private View facebookButtonView;
  private View snapchatButtonView;
  private View instagramButtonView;
  private View whatsAppButtonView;

  @UiThread
  public ContactUs_ViewBinding(ContactUs target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUs_ViewBinding(final ContactUs target, View source) {
    this.target = target;

    View view;
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
    target.txtCards = Utils.findRequiredViewAsType(source, R.id.txtCards, "field 'txtCards'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtLoaction = Utils.findRequiredViewAsType(source, R.id.txtLoaction, "field 'txtLoaction'", TextView.class);
    // Done in two steps because the same view is needed both for the field and for the listener.
    // The error text names both the field and the onClick method, so a missing id reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter' and method 'onClick'");
    target.btnTwitter = Utils.castView(view, R.id.btnTwitter, "field 'btnTwitter'", ImageButton.class);
    twitterButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id. The listener captures the
        // final target parameter.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onClick'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", ImageButton.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get plain typed lookups with no listener.
    target.txtMail = Utils.findRequiredViewAsType(source, R.id.txtMail, "field 'txtMail'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.btnDeleteCart = Utils.findRequiredViewAsType(source, R.id.btnDeleteCart, "field 'btnDeleteCart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSnapchat, "field 'btnSnapchat' and method 'onClick'");
    target.btnSnapchat = Utils.castView(view, R.id.btnSnapchat, "field 'btnSnapchat'", ImageButton.class);
    snapchatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onClick'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageButton.class);
    instagramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWhatsApp, "field 'btnWhatsApp' and method 'onClick'");
    target.btnWhatsApp = Utils.castView(view, R.id.btnWhatsApp, "field 'btnWhatsApp'", LinearLayout.class);
    whatsAppButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUs target = this.target;
    // Throws on a second unbind. Clearing the target first also makes every later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView4 = null;
    target.btnBack = null;
    target.txtCards = null;
    target.txtPhone = null;
    target.txtLoaction = null;
    target.btnTwitter = null;
    target.btnFacebook = null;
    target.txtMail = null;
    target.txtEmail = null;
    target.btnDeleteCart = null;
    target.btnSnapchat = null;
    target.btnInstagram = null;
    target.btnWhatsApp = null;

    // The anonymous listeners hold the activity through the captured target. Removing them means
    // these views stop referencing it, and dropping the view fields releases the views themselves.
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    snapchatButtonView.setOnClickListener(null);
    snapchatButtonView = null;
    instagramButtonView.setOnClickListener(null);
    instagramButtonView = null;
    whatsAppButtonView.setOnClickListener(null);
    whatsAppButtonView = null;
  }
}
