package com.norroria.view.adapter;

import android.view.View;

import com.norroria.R;
import com.norroria.interfaces.SearchResultCallBack;
import com.norroria.response.PojoSearch.SearchData.SearchUser;

import java.util.List;

/**
 * People rows: besides the tap, a connect control that shows the row's state (Connect, the
 * request's status such as Pending, Connected); the signed-in user's own row has none.
 */
public class AdapterSearchUser extends AdapterSearchBase<SearchUser> {
    /**
     * Profile id of the signed-in user. The row whose profile id equals it gets no connect button.
     */
    private final int mUserId;

    public AdapterSearchUser(List<SearchUser> list, SearchResultCallBack callBack, int userId) {
        super(list, callBack);
        mUserId = userId;
    }

    @Override
    String title(SearchUser row) {
        return row.getName();
    }

    @Override
    String image(SearchUser row) {
        return row.getProfileImage();
    }

    @Override
    void clicked(View v, int position, SearchUser row) {
        mCallBack.onUserClicked(v, position, row);
    }

    @Override
    void bindMore(RowHolder holder, int position, SearchUser row) {
        // The visibility is set on every bind because holders are reused. GONE also frees the
        // button's space on the user's own row.
        holder.mButtonConnect.setVisibility(row.getProfileId() == mUserId ? View.GONE : View.VISIBLE);
        // The first match wins. Any non-zero isConnected shows Connected, then a non-null status
        // text from the server, else Connect. Example: isConnected 0 with status null shows
        // Connect.
        if (row.getIsConnected() != 0)
            holder.mButtonConnect.setText(R.string.search_connected);
        else if (row.getConnectionStatus() != null)
            holder.mButtonConnect.setText(row.getConnectionStatus());
        else
            holder.mButtonConnect.setText(R.string.search_connect);
        // Like the row tap, the connect tap reads the position when tapped, so it reports the
        // row's current item.
        holder.mButtonConnect.setOnClickListener(v -> mCallBack.onConnectUserClicked(v, holder.getBindingAdapterPosition(), mList.get(holder.getBindingAdapterPosition())));
    }
}
