/*
 * Binds a filter-group item whose RelativeLayout root contains one MaterialButton. bind exposes
 * the root twice, as getRoot and as homeTextRvItem, and looks up only the button. It throws a
 * NullPointerException with the button's resource name when the button is absent.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.dorbenix.dorbenix.R;

public final class ItemFilterGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout homeTextRvItem;

  @NonNull
  public final MaterialButton itemButton;

  private ItemFilterGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeTextRvItem, @NonNull MaterialButton itemButton) {
    this.rootView = rootView;
    this.homeTextRvItem = homeTextRvItem;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the manual addView below runs when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as homeTextRvItem without a lookup, so this cast runs before any ID is
      // assigned. A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout homeTextRvItem = (RelativeLayout) rootView;

      id = R.id.itemButton;
      MaterialButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      return new ItemFilterGroupBinding((RelativeLayout) rootView, homeTextRvItem, itemButton);
    }
    // itemButton is the only lookup that can break out, so id always holds R.id.itemButton at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
