package com.android.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of one layout over a list; the binder fills each row from its item.
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>> {

    public interface ViewHolderBinder<T> {
        void bind(BaseViewHolder<T> holder, T bean);
    }

    private final int layoutId;
    private final List<T> data;
    private ViewHolderBinder<T> binder;

    public BaseAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // The caller's own list is kept. After changing it, call a notify method so the rows
        // follow.
        this.data = data;
    }

    public ViewHolderBinder<T> getBinder() {
        return binder;
    }

    public void setBinder(ViewHolderBinder<T> binder) {
        this.binder = binder;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @NonNull @Override public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here would add
        // it twice and throw.
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // Without a binder, rows show the layout as inflated.
        if (binder != null) binder.bind(holder, data.get(position));
    }

    @Override public int getItemCount() {
        return data.size();
    }

    public static class BaseViewHolder<T> extends com.android.base.view.RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setText(int id, CharSequence text) {
            TextView view = findView(id);
            // A view that is not found (null) is skipped.
            if (view != null) view.setText(text);
        }

        public void setText2(int id, CharSequence text) {
            setText(id, text);
        }
    }
}
