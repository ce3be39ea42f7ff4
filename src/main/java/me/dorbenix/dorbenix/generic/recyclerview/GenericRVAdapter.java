/*
 * Base RecyclerView adapter that builds each row holder by reflection from a layout resource and a
 * holder class. It keeps its own item list and a selected position. onCreateViewHolder inflates
 * the layout, then calls the holder class's (View, RecyclerViewEventListener) constructor, so
 * every holder gets the same listener. setList and setSelectedItemPosition both call
 * notifyDataSetChanged, so any change rebinds all visible rows.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic RecyclerView Adapter that takes care of creating the ViewHolder
 */

public abstract class GenericRVAdapter<T, V extends GenericViewHolder> extends RecyclerView.Adapter<V> {

    private static final String TAG = GenericRVAdapter.class.getSimpleName();

    private int layoutItemResource;
    private Class<? extends GenericViewHolder> viewHolderClass;

    private Context context;
    private int selectedItemPosition;

    /**
     * setList copies into this list rather than keeping the caller's list. getList returns this
     * same object, so edits made through it are not reported to the RecyclerView.
     */
    private List<T> list = new ArrayList<>();

    private RecyclerViewEventListener recyclerViewEventListener;

    public GenericRVAdapter(RecyclerViewEventListener recyclerViewEventListener, int layoutItemResource, Class<? extends GenericViewHolder> viewHolderClass) {
        this.layoutItemResource = layoutItemResource;
        this.viewHolderClass = viewHolderClass;
        this.recyclerViewEventListener = recyclerViewEventListener;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is recorded here, so getContext returns null until the first holder has been
        // created.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself; passing true
        // would add it to parent immediately.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutItemResource, parent, false);
        GenericViewHolder<V> viewHolder = null;
        try {
            // The holder class must declare exactly a (View, RecyclerViewEventListener)
            // constructor, as GenericViewHolder does, or the lookup throws NoSuchMethodException.
            viewHolder = (GenericViewHolder) viewHolderClass.getDeclaredConstructor(View.class, RecyclerViewEventListener.class).newInstance(view, recyclerViewEventListener);

        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
            Log.d(TAG, e.getMessage());
        }

        return (V) viewHolder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // A null argument leaves the current items and display unchanged, while an empty list
        // clears them.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public T getListItem(int position) {
        return getList().get(position);
    }

    public Context getContext() {
        return context;
    }

    public void setSelectedItemPosition(int itemSelected) {
        // Rebinding every row lets both the previously selected row and the newly selected row
        // redraw.
        this.selectedItemPosition = itemSelected;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public T getSelectedItem() {
        return list.get(selectedItemPosition);
    }
}
