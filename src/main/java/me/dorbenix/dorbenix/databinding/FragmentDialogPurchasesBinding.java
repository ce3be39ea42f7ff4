/*
 * Wraps the purchase dialog layout, holding typed references to its LinearLayout root and
 * twenty-four descendant views: buttons, texts, three plan rows (week, month, year), a ViewPager2,
 * and loading and start overlays. Both inflate overloads build the view tree from
 * fragment_dialog_purchases and pass its root to bind. bind resolves every child by ID and builds
 * the binding through the private constructor. Callers may also call bind directly on a view tree
 * they already inflated. All references are final, so one binding always reflects the single view
 * tree it was built from.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.dorbenix.dorbenix.R;

public final class FragmentDialogPurchasesBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot. bind casts the incoming view to
   * LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstPurchaseItemSubtitle;

  @NonNull
  public final RelativeLayout loadingView;

  /**
   * Week, month and year each have a button, a containing layout and a price text. These nine
   * fields are looked up independently, so a layout lacking any one of them makes bind fail.
   */
  @NonNull
  public final Button monthButton;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthPriceText;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final LinearLayout pricesLayout;

  @NonNull
  public final TextView purchaseButtonTitle;

  @NonNull
  public final TextView purchaseSubtitle;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final TextView secondPurchaseItemTitle;

  @NonNull
  public final Button startButton;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final TextView thirdPurchaseItemSubtitle;

  @NonNull
  public final TextView thirdPurchaseItemTitle;

  /**
   * The binding only stores this pager and sets no adapter or page state on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Button weekButton;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final TextView weekPriceText;

  @NonNull
  public final Button yearButton;

  @NonNull
  public final LinearLayout yearLayout;

  @NonNull
  public final TextView yearPriceText;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor stores references and performs no checks of its own.
   */
  private FragmentDialogPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull TextView descriptionText,
      @NonNull TextView firstPurchaseItemSubtitle, @NonNull RelativeLayout loadingView,
      @NonNull Button monthButton, @NonNull LinearLayout monthLayout,
      @NonNull TextView monthPriceText, @NonNull TextView premiumText,
      @NonNull LinearLayout pricesLayout, @NonNull TextView purchaseButtonTitle,
      @NonNull TextView purchaseSubtitle, @NonNull Button restoreButton,
      @NonNull TextView secondPurchaseItemTitle, @NonNull Button startButton,
      @NonNull RelativeLayout startLayout, @NonNull TextView thirdPurchaseItemSubtitle,
      @NonNull TextView thirdPurchaseItemTitle, @NonNull ViewPager2 viewPager,
      @NonNull Button weekButton, @NonNull LinearLayout weekLayout,
      @NonNull TextView weekPriceText, @NonNull Button yearButton,
      @NonNull LinearLayout yearLayout, @NonNull TextView yearPriceText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.firstPurchaseItemSubtitle = firstPurchaseItemSubtitle;
    this.loadingView = loadingView;
    this.monthButton = monthButton;
    this.monthLayout = monthLayout;
    this.monthPriceText = monthPriceText;
    this.premiumText = premiumText;
    this.pricesLayout = pricesLayout;
    this.purchaseButtonTitle = purchaseButtonTitle;
    this.purchaseSubtitle = purchaseSubtitle;
    this.restoreButton = restoreButton;
    this.secondPurchaseItemTitle = secondPurchaseItemTitle;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.thirdPurchaseItemSubtitle = thirdPurchaseItemSubtitle;
    this.thirdPurchaseItemTitle = thirdPurchaseItemTitle;
    this.viewPager = viewPager;
    this.weekButton = weekButton;
    this.weekLayout = weekLayout;
    this.weekPriceText = weekPriceText;
    this.yearButton = yearButton;
    this.yearLayout = yearLayout;
    this.yearPriceText = yearPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters suited
    // to parent. It still returns the layout root itself rather than parent, which is the view
    // bind expects. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_purchases, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPurchasesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out on the first null leaves
    // id naming the absent view for the error after the block. Lookups run in field-name order and
    // stop at the first miss, so only one missing view is ever reported.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches the descendants of rootView. A view with a matching ID but a
      // different class fails the assignment with a ClassCastException instead of reaching the
      // null check.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.first_purchase_item_subtitle;
      TextView firstPurchaseItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstPurchaseItemSubtitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.monthButton;
      Button monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.monthPriceText;
      TextView monthPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceText == null) {
        break missingId;
      }

      id = R.id.premiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.pricesLayout;
      LinearLayout pricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesLayout == null) {
        break missingId;
      }

      id = R.id.purchase_button_title;
      TextView purchaseButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonTitle == null) {
        break missingId;
      }

      id = R.id.purchaseSubtitle;
      TextView purchaseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubtitle == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.second_purchase_item_title;
      TextView secondPurchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondPurchaseItemTitle == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startLayout;
      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.third_purchase_item_subtitle;
      TextView thirdPurchaseItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPurchaseItemSubtitle == null) {
        break missingId;
      }

      id = R.id.third_purchase_item_title;
      TextView thirdPurchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPurchaseItemTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekButton;
      Button weekButton = ViewBindings.findChildViewById(rootView, id);
      if (weekButton == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.weekPriceText;
      TextView weekPriceText = ViewBindings.findChildViewById(rootView, id);
      if (weekPriceText == null) {
        break missingId;
      }

      id = R.id.yearButton;
      Button yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      id = R.id.yearLayout;
      LinearLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.yearPriceText;
      TextView yearPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearPriceText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view. The cast needs the layout root to
      // be a LinearLayout.
      return new FragmentDialogPurchasesBinding((LinearLayout) rootView, closeButton, descriptionText,
          firstPurchaseItemSubtitle, loadingView, monthButton, monthLayout, monthPriceText,
          premiumText, pricesLayout, purchaseButtonTitle, purchaseSubtitle, restoreButton,
          secondPurchaseItemTitle, startButton, startLayout, thirdPurchaseItemSubtitle,
          thirdPurchaseItemTitle, viewPager, weekButton, weekLayout, weekPriceText, yearButton,
          yearLayout, yearPriceText);
    }
    // Example: if no view has R.id.monthButton, id still holds that value here. getResourceName
    // yields a name of the form package:id/monthButton, so the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
