package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.base.adapter.BaseAdapter;
import com.android.base.application.BaseApp;

/**
 * The app's RecyclerView, and the holder its rows use.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A row: made on its view, or with no view on an empty frame that the row fills itself.
     * A click on the row reaches onItemClick with the row's position.
     */
    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public ViewHolder() {
            // An empty frame on the application context, with no layout params; the row adds its
            // own views.
            this(new FrameLayout(BaseApp.instance()));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The position can be NO_POSITION (-1) during a removal. The id is the row view's own
            // id.
            itemView.setOnClickListener(v -> onItemClick(getBindingAdapterPosition(), v.getId()));
        }

        /**
         * These hooks do nothing unless a subclass overrides them.
         */
        public void initView() {}

        public void initViews() {}

        public void bindView(int position) {}

        public void bind(int position) {}

        public void onItemClick(int position, int id) {}

        /** The row's item, when the adapter is a BaseAdapter. */
        @SuppressWarnings("unchecked")
        public <T> T model(int position) {
            Adapter<?> adapter = getBindingAdapter();
            // Any other adapter, or none, gives null. The cast to T is unchecked, so a wrong T
            // only fails where the caller uses it.
            return adapter instanceof BaseAdapter ? (T) ((BaseAdapter<?>) adapter).getItem(position) : null;
        }

        public <V extends View> V findView(int id) {
            // Null when the id is not in this row.
            return itemView.findViewById(id);
        }
    }
}
