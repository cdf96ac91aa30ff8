/*
 * Binds a layout whose root is a ScrollView. bind looks up twenty-five children in a fixed order
 * and wraps the ad container and toolbar children in their own bindings. It throws a
 * NullPointerException naming the first id it cannot find. Many fields are named differently from
 * both the ids they are read from and the constructor parameters that fill them. The root is
 * stored as both rootView and layout.
 */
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

public final class HomeProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Nested binding made by AdContainerNormalBinding.bind from the view with id R.id.adLayout,
   * passed in as adLayout.
   */
  @NonNull
  public final AdContainerNormalBinding adContainerBinding;

  /**
   * The view with id R.id.ad_space, passed in as adSpace.
   */
  @NonNull
  public final View panelAd;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView layout;

  /**
   * From R.id.avatar, which must hold a RadiusImageView.
   */
  @NonNull
  public final RadiusImageView avatarImage;

  /**
   * From R.id.imageWrapCoin via parameter imageWrapCoin.
   */
  @NonNull
  public final ImageView firstIconImage;

  /**
   * From R.id.secondIconImage via parameter imageWrapWalletCash.
   */
  @NonNull
  public final ImageView secondIconImage;

  /**
   * From R.id.thirdIconImage via parameter imageWrapVip.
   */
  @NonNull
  public final ImageView thirdIconImage;

  /**
   * From R.id.item_div, which must hold a RadiusView.
   */
  @NonNull
  public final RadiusView levelContainer;

  /**
   * From R.id.levelContainerPre, which must hold a RadiusFrameLayout.
   */
  @NonNull
  public final RadiusFrameLayout levelProgressWrapper;

  /**
   * From R.id.levelPre.
   */
  @NonNull
  public final RadiusView levelProgressPre;

  /**
   * From R.id.levelProgressbar via parameter levelProgressbar.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * From R.id.profit_vh_action_divider as a plain View.
   */
  @NonNull
  public final View profitActionDivider;

  /**
   * Nested binding made by ToolbarBinding.bind from the view with id R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * From R.id.textItem1 via parameter textNickname.
   */
  @NonNull
  public final TextView tvNickName;

  /**
   * From R.id.idText via parameter textId.
   */
  @NonNull
  public final TextView idText;

  /**
   * From R.id.textItem3 via parameter textLevel.
   */
  @NonNull
  public final TextView levelText;

  /**
   * From R.id.textItem4 via parameter textWrapCoinTitle.
   */
  @NonNull
  public final TextView coinText;

  /**
   * From R.id.textWrapWalletCashTitle via the parameter of the same name.
   */
  @NonNull
  public final TextView tvFillCode;

  /**
   * From R.id.textItem5 via parameter textWrapVipTitle.
   */
  @NonNull
  public final TextView tvQQGroup;

  /**
   * From R.id.textWrapInviteTitle via the parameter of the same name.
   */
  @NonNull
  public final TextView inviteText;

  /**
   * From R.id.taskText via parameter textWrapTaskTitle.
   */
  @NonNull
  public final TextView taskText;

  /**
   * From R.id.rankText via parameter textWrapRankTitle.
   */
  @NonNull
  public final TextView rankText;

  /**
   * From R.id.settingText via parameter textItem1Title.
   */
  @NonNull
  public final TextView settingText;

  /**
   * From R.id.nameText via parameter textItem2Title.
   */
  @NonNull
  public final TextView nameText;

  /**
   * From R.id.aboutText via parameter textItem3Title.
   */
  @NonNull
  public final TextView aboutText;

  /**
   * From R.id.textVersion via parameter textItem4Title.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters map to fields by position, not by name, and are only assigned. A caller other than
   * bind must keep this exact order, since many neighbouring parameters share a type and a swap
   * would compile silently.
   */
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
    this.adContainerBinding = adLayout;
    this.panelAd = adSpace;
    this.layout = layout;
    this.avatarImage = avatar;
    this.firstIconImage = imageWrapCoin;
    this.secondIconImage = imageWrapWalletCash;
    this.thirdIconImage = imageWrapVip;
    this.levelContainer = levelContainer;
    this.levelProgressWrapper = levelProgressWrapper;
    this.levelProgressPre = levelProgressPre;
    this.pbLoading = levelProgressbar;
    this.profitActionDivider = profitActionDivider;
    this.toolbarBinding = toolbarLayout;
    this.tvNickName = textNickname;
    this.idText = textId;
    this.levelText = textLevel;
    this.coinText = textWrapCoinTitle;
    this.tvFillCode = textWrapWalletCashTitle;
    this.tvQQGroup = textWrapVipTitle;
    this.inviteText = textWrapInviteTitle;
    this.taskText = textWrapTaskTitle;
    this.rankText = textWrapRankTitle;
    this.settingText = textItem1Title;
    this.nameText = textItem2Title;
    this.aboutText = textItem3Title;
    this.tvVersion = textItem4Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new ScrollView root rather than the parent.
    // With attachToParent true, parent must be non-null for addView.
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
    // A null lookup breaks out of the block, so the code after it runs only on failure with id
    // holding the missing id. For example, if avatar is found but imageWrapCoin is not, the
    // message names imageWrapCoin and the remaining lookups are skipped.
    missingId: {
      id = R.id.adLayout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }
      // The ad container is null-checked before it is wrapped, so a missing one is reported under
      // R.id.adLayout. Its nested binding is built before any other lookup runs.
      AdContainerNormalBinding binding_adLayout = AdContainerNormalBinding.bind(adLayout);

      id = R.id.ad_space;
      View adSpace = rootView.findViewById(id);
      if (adSpace == null) {
        break missingId;
      }

      // The cast runs after the first two lookups. A root that is not a ScrollView fails here with
      // a ClassCastException instead of the missing-view message.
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

      id = R.id.secondIconImage;
      ImageView imageWrapWalletCash = rootView.findViewById(id);
      if (imageWrapWalletCash == null) {
        break missingId;
      }

      id = R.id.thirdIconImage;
      ImageView imageWrapVip = rootView.findViewById(id);
      if (imageWrapVip == null) {
        break missingId;
      }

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
      // The toolbar is null-checked first so its absence is reported by id. Exceptions from
      // ToolbarBinding.bind propagate unchanged.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.textItem1;
      TextView textNickname = rootView.findViewById(id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.idText;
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

      id = R.id.taskText;
      TextView textWrapTaskTitle = rootView.findViewById(id);
      if (textWrapTaskTitle == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView textWrapRankTitle = rootView.findViewById(id);
      if (textWrapRankTitle == null) {
        break missingId;
      }

      id = R.id.settingText;
      TextView textItem1Title = rootView.findViewById(id);
      if (textItem1Title == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView textItem2Title = rootView.findViewById(id);
      if (textItem2Title == null) {
        break missingId;
      }

      id = R.id.aboutText;
      TextView textItem3Title = rootView.findViewById(id);
      if (textItem3Title == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textItem4Title = rootView.findViewById(id);
      if (textItem4Title == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The arguments follow the constructor's
      // parameter order, which differs from the field names.
      return new HomeProfileBinding((ScrollView) rootView, binding_adLayout, adSpace, layout,
          avatar, imageWrapCoin, imageWrapWalletCash, imageWrapVip, levelContainer,
          levelProgressWrapper, levelProgressPre, levelProgressbar, profitActionDivider,
          binding_toolbarLayout, textNickname, textId, textLevel, textWrapCoinTitle,
          textWrapWalletCashTitle, textWrapVipTitle, textWrapInviteTitle, textWrapTaskTitle,
          textWrapRankTitle, textItem1Title, textItem2Title, textItem3Title, textItem4Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
