package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusFrameLayout;
import com.android.base.view.radius.RadiusView;
import com.bravatro.duoduohuayuan.R;

/**
 * View binding for the profile page. Several fields are found under ids with other names, so field
 * names do not match layout ids.
 */
public final class HomeProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerNormalBinding adLayout;

  @NonNull
  public final View adSpace;

  @NonNull
  public final ScrollView layout;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final ImageView imageWrapCoin;

  @NonNull
  public final ImageView imageWrapWalletCash;

  @NonNull
  public final ImageView imageWrapVip;

  @NonNull
  public final RadiusView levelContainer;

  @NonNull
  public final RadiusFrameLayout levelProgressWrapper;

  @NonNull
  public final RadiusView levelProgressPre;

  @NonNull
  public final ProgressBar levelProgressbar;

  @NonNull
  public final View profitActionDivider;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textWrapCoinTitle;

  @NonNull
  public final TextView textWrapWalletCashTitle;

  @NonNull
  public final TextView textWrapVipTitle;

  @NonNull
  public final TextView textWrapInviteTitle;

  @NonNull
  public final TextView textWrapTaskTitle;

  @NonNull
  public final TextView textWrapRankTitle;

  @NonNull
  public final TextView textItem1Title;

  @NonNull
  public final TextView textItem2Title;

  @NonNull
  public final TextView textItem3Title;

  @NonNull
  public final TextView textItem4Title;

  public HomeProfileBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerNormalBinding adLayout, @NonNull View adSpace,
      @NonNull ScrollView layout, @NonNull RadiusImageView avatar, @NonNull ImageView imageWrapCoin,
      @NonNull ImageView imageWrapWalletCash, @NonNull ImageView imageWrapVip,
      @NonNull RadiusView levelContainer, @NonNull RadiusFrameLayout levelProgressWrapper,
      @NonNull RadiusView levelProgressPre, @NonNull ProgressBar levelProgressbar,
      @NonNull View profitActionDivider, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView textNickname, @NonNull TextView textId, @NonNull TextView textLevel,
      @NonNull TextView textWrapCoinTitle, @NonNull TextView textWrapWalletCashTitle,
      @NonNull TextView textWrapVipTitle, @NonNull TextView textWrapInviteTitle,
      @NonNull TextView textWrapTaskTitle, @NonNull TextView textWrapRankTitle,
      @NonNull TextView textItem1Title, @NonNull TextView textItem2Title,
      @NonNull TextView textItem3Title, @NonNull TextView textItem4Title) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adSpace = adSpace;
    this.layout = layout;
    this.avatar = avatar;
    this.imageWrapCoin = imageWrapCoin;
    this.imageWrapWalletCash = imageWrapWalletCash;
    this.imageWrapVip = imageWrapVip;
    this.levelContainer = levelContainer;
    this.levelProgressWrapper = levelProgressWrapper;
    this.levelProgressPre = levelProgressPre;
    this.levelProgressbar = levelProgressbar;
    this.profitActionDivider = profitActionDivider;
    this.toolbarLayout = toolbarLayout;
    this.textNickname = textNickname;
    this.textId = textId;
    this.textLevel = textLevel;
    this.textWrapCoinTitle = textWrapCoinTitle;
    this.textWrapWalletCashTitle = textWrapWalletCashTitle;
    this.textWrapVipTitle = textWrapVipTitle;
    this.textWrapInviteTitle = textWrapInviteTitle;
    this.textWrapTaskTitle = textWrapTaskTitle;
    this.textWrapRankTitle = textWrapRankTitle;
    this.textItem1Title = textItem1Title;
    this.textItem2Title = textItem2Title;
    this.textItem3Title = textItem3Title;
    this.textItem4Title = textItem4Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done manually and needs a non-null parent.
    View root = inflater.inflate(2131427467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first missing view ends the block with id naming it in the exception.
    missingId: {
      id = R.id.adLayout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // The ad area is an include wrapped in its own binding.
      AdContainerNormalBinding binding_adLayout = AdContainerNormalBinding.bind(adLayout);

      id = R.id.ad_space;
      View adSpace = rootView.findViewById(id);
      if (adSpace == null) {
        break missingId;
      }

      // The layout field is the root, which must be a ScrollView.
      ScrollView layout = (ScrollView) rootView;

      id = R.id.avatar;
      RadiusImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imageWrapCoin;
      ImageView imageWrapCoin = rootView.findViewById(id);
      if (imageWrapCoin == null) {
        break missingId;
      }

      id = R.id.imageWrapWalletCash;
      ImageView imageWrapWalletCash = rootView.findViewById(id);
      if (imageWrapWalletCash == null) {
        break missingId;
      }

      id = R.id.imageWrapVip;
      ImageView imageWrapVip = rootView.findViewById(id);
      if (imageWrapVip == null) {
        break missingId;
      }

      // levelContainer is looked up by the item_div id, which other bindings also use.
      id = R.id.item_div;
      RadiusView levelContainer = rootView.findViewById(id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.levelContainerPre;
      RadiusFrameLayout levelProgressWrapper = rootView.findViewById(id);
      if (levelProgressWrapper == null) {
        break missingId;
      }

      id = R.id.levelPre;
      RadiusView levelProgressPre = rootView.findViewById(id);
      if (levelProgressPre == null) {
        break missingId;
      }

      id = R.id.levelProgressbar;
      ProgressBar levelProgressbar = rootView.findViewById(id);
      if (levelProgressbar == null) {
        break missingId;
      }

      id = R.id.profit_vh_action_divider;
      View profitActionDivider = rootView.findViewById(id);
      if (profitActionDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // From here, textItem ids fill differently named fields, e.g. textItem1 becomes textNickname
      // and textVersion becomes textItem4Title. Keep the mapping intact when editing the layout.
      id = R.id.textItem1;
      TextView textNickname = rootView.findViewById(id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textItem2;
      TextView textId = rootView.findViewById(id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.textItem3;
      TextView textLevel = rootView.findViewById(id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.textItem4;
      TextView textWrapCoinTitle = rootView.findViewById(id);
      if (textWrapCoinTitle == null) {
        break missingId;
      }

      id = R.id.textWrapWalletCashTitle;
      TextView textWrapWalletCashTitle = rootView.findViewById(id);
      if (textWrapWalletCashTitle == null) {
        break missingId;
      }

      id = R.id.textItem5;
      TextView textWrapVipTitle = rootView.findViewById(id);
      if (textWrapVipTitle == null) {
        break missingId;
      }

      id = R.id.textWrapInviteTitle;
      TextView textWrapInviteTitle = rootView.findViewById(id);
      if (textWrapInviteTitle == null) {
        break missingId;
      }

      id = R.id.textWrapTaskTitle;
      TextView textWrapTaskTitle = rootView.findViewById(id);
      if (textWrapTaskTitle == null) {
        break missingId;
      }

      id = R.id.textWrapRankTitle;
      TextView textWrapRankTitle = rootView.findViewById(id);
      if (textWrapRankTitle == null) {
        break missingId;
      }

      id = R.id.textItem6;
      TextView textItem1Title = rootView.findViewById(id);
      if (textItem1Title == null) {
        break missingId;
      }

      id = R.id.textItem7;
      TextView textItem2Title = rootView.findViewById(id);
      if (textItem2Title == null) {
        break missingId;
      }

      // textItem8 is skipped here; textItem3Title comes from textItem9.
      id = R.id.textItem9;
      TextView textItem3Title = rootView.findViewById(id);
      if (textItem3Title == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textItem4Title = rootView.findViewById(id);
      if (textItem4Title == null) {
        break missingId;
      }

      // Many arguments share a type, so the constructor order must match the field order exactly.
      return new HomeProfileBinding((ScrollView) rootView, binding_adLayout, adSpace, layout,
          avatar, imageWrapCoin, imageWrapWalletCash, imageWrapVip, levelContainer,
          levelProgressWrapper, levelProgressPre, levelProgressbar, profitActionDivider,
          binding_toolbarLayout, textNickname, textId, textLevel, textWrapCoinTitle,
          textWrapWalletCashTitle, textWrapVipTitle, textWrapInviteTitle, textWrapTaskTitle,
          textWrapRankTitle, textItem1Title, textItem2Title, textItem3Title, textItem4Title);
    }
    // Reports the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
