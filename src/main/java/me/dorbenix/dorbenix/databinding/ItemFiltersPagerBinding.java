/*
 * Binds the pager item layout: a RelativeLayout root containing a FiltersRecyclerView. inflate
 * builds the tree from item_filters_pager and bind finds the recycler view by ID. If that view is
 * missing, bind throws a NullPointerException naming its ID. If the root is not a RelativeLayout,
 * the cast in bind fails instead.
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

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.ui.views.FiltersRecyclerView;

public final class ItemFiltersPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FiltersRecyclerView filtersRecyclerView;

  private ItemFiltersPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FiltersRecyclerView filtersRecyclerView) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters, so the layout root is returned; it is
    // added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filters_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.filtersRecyclerView;
      // The result is assigned to the FiltersRecyclerView type, so a view with this ID but of
      // another class fails with a ClassCastException rather than the missing-view error.
      FiltersRecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      return new ItemFiltersPagerBinding((RelativeLayout) rootView, filtersRecyclerView);
    }
    // Only the recycler view lookup can break out, so the name produced here is always that of
    // R.id.filtersRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
