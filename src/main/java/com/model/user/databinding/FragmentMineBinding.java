/*
 * Binds the "mine" page layout, whose root is a LinearLayout, and exposes twelve child views: a
 * ConstraintLayout header, a LinearLayout of user details, an ImageView avatar and nine TextViews.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up the twelve
 * ids in declaration order and constructs the binding only when every lookup succeeds.
 * MineFragment uses these fields to switch between its logged-in and guest views and to attach
 * click handlers. If any id is absent, bind throws a NullPointerException carrying that id's
 * resource name, so the layout and this binding must keep the same ids.
 */
package com.model.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.user.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header container; MineFragment treats a tap here as a login prompt when no user is logged in.
   */
  @NonNull
  public final ConstraintLayout layoutUser;

  /**
   * MineFragment's initUser sets notLogin and userInfo to opposite visibilities, so one shows the
   * guest state and the other the user details.
   */
  @NonNull
  public final TextView notLogin;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView userCounts;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userName;

  /**
   * Private; only bind calls it, after all twelve lookups have returned non-null views.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutUser, @NonNull TextView notLogin, @NonNull TextView tvCoins,
      @NonNull TextView tvFeedback, @NonNull TextView tvPrivacy, @NonNull TextView tvSetting,
      @NonNull TextView tvThird, @NonNull TextView tvUserPrivacy, @NonNull TextView userCounts,
      @NonNull ImageView userHeader, @NonNull LinearLayout userInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.notLogin = notLogin;
    this.tvCoins = tvCoins;
    this.tvFeedback = tvFeedback;
    this.tvPrivacy = tvPrivacy;
    this.tvSetting = tvSetting;
    this.tvThird = tvThird;
    this.tvUserPrivacy = tvUserPrivacy;
    this.userCounts = userCounts;
    this.userHeader = userHeader;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added by the
    // single addView call below; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported when a lookup fails.
    int id;
    // The labeled block is a single failure exit: every null lookup breaks to the code after it,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.layoutUser;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.notLogin;
      TextView notLogin = ViewBindings.findChildViewById(rootView, id);
      if (notLogin == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // Several layout ids use underscores while the fields are camelCase, e.g. tvFeedback is
      // found under tv_feedback; renaming either side must keep the pair in step.
      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.userCounts;
      TextView userCounts = ViewBindings.findChildViewById(rootView, id);
      if (userCounts == null) {
        break missingId;
      }

      id = R.id.userHeader;
      ImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, layoutUser, notLogin, tvCoins,
          tvFeedback, tvPrivacy, tvSetting, tvThird, tvUserPrivacy, userCounts, userHeader,
          userInfo, userName);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
