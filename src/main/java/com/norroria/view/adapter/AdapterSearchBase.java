/*
 * Binds one kind of search result to the shared row layout. Each subclass supplies a row's title,
 * image and tap action, and may add more binding through bindMore. The adapter reads the list it
 * was given on every bind and every count. Items added to that list therefore show once the
 * adapter is notified. Taps go through the subclass to the SearchResultCallBack.
 */
package com.norroria.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norroria.R;
import com.norroria.interfaces.SearchResultCallBack;

import java.util.List;

/**
 * Row of every search result list: keeps the list it is given (the fragment appends pages to it),
 * shows each row's title and image, and hands a tapped row to the callback.
 */
abstract class AdapterSearchBase<T> extends RecyclerView.Adapter<AdapterSearchBase.RowHolder> {
    /**
     * The reference passed in is kept as is, so getItemCount and binding always see the list's
     * current contents.
     */
    final List<T> mList;
    final SearchResultCallBack mCallBack;

    AdapterSearchBase(List<T> list, SearchResultCallBack callBack) {
        mList = list;
        mCallBack = callBack;
    }

    abstract String title(T row);

    abstract String image(T row);

    abstract void clicked(View v, int position, T row);

    /**
     * Runs last in onBindViewHolder. It does nothing unless overridden, so subclasses can bind
     * extra views after the title and image are set.
     */
    void bindMore(RowHolder holder, int position, T row) {
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T row = mList.get(position);
        holder.mTextTitle.setText(title(row));
        // The placeholder shows both while the image loads and when the load fails.
        Glide.with(holder.mImageRow).load(image(row)).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(holder.mImageRow);
        // The position is read when the row is tapped, not when it was bound, so a row that has
        // moved since binding reports its current index and item.
        holder.itemView.setOnClickListener(v -> clicked(v, holder.getBindingAdapterPosition(), mList.get(holder.getBindingAdapterPosition())));
        bindMore(holder, position, row);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView mImageRow;
        final TextView mTextTitle;
        final Button mButtonConnect;

        RowHolder(View view) {
            super(view);
            mImageRow = view.findViewById(R.id.imageRow);
            mTextTitle = view.findViewById(R.id.textTitle);
            mButtonConnect = view.findViewById(R.id.buttonConnect);
        }
    }
}
