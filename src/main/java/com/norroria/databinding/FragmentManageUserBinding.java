/*
 * Drives the manage-user screen from a ViewModelManageUser: observable fields toggle a progress
 * bar, the profile list and a no-record label, or raise a snackbar, and the view model's
 * responseDataList feeds an inner adapter. setManageuser wires all of this and must run before the
 * list can bind, since the adapter reads rows through mManageuser. Row taps go to the listener
 * from setManageUserClickListener, which must be set before the first tap.
 */
package com.norroria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norroria.R;
import com.norroria.interfaces.ManageUserResultCallBack;
import com.norroria.response.PojoAcademics;
import com.norroria.utils.Utils;
import com.norroria.viewmodel.ViewModelManageUser;

public class FragmentManageUserBinding extends BaseBinding {
    public final RecyclerView recyclerviewManageUser;
    public final TextView textNoRecordFound;
    public final ProgressBar progressBar;
    private ViewModelManageUser mManageuser;
    private ManageUserResultCallBack mManageUserClickListener;

    public FragmentManageUserBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerviewManageUser = root.findViewById(R.id.recyclerviewManageUser);
        textNoRecordFound = root.findViewById(R.id.textNoRecordFound);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Binds each observable of the view model to the view it drives, and the profiles to the list
     */
    public void setManageuser(ViewModelManageUser manageuser) {
        mManageuser = manageuser;
        // Each lambda reads the field's current value; true maps to VISIBLE and false to GONE, so
        // a hidden view also gives up its layout space.
        observe(manageuser.observerProgressBar, () -> progressBar.setVisibility(manageuser.observerProgressBar.get() ? View.VISIBLE : View.GONE));
        observe(manageuser.observerVisibleRecyclerview, () -> recyclerviewManageUser.setVisibility(manageuser.observerVisibleRecyclerview.get() ? View.VISIBLE : View.GONE));
        observe(manageuser.observerNoRecordFound, () -> textNoRecordFound.setVisibility(manageuser.observerNoRecordFound.get() ? View.VISIBLE : View.GONE));
        observe(manageuser.observerSnackBarString, () -> {
            // A null message shows nothing.
            if (manageuser.observerSnackBarString.get() != null)
                Utils.showSnackBar(getRoot(), manageuser.observerSnackBarString.get());
        });
        observe(manageuser.observerSnackBarInt, () -> {
            // Zero means no message; any other value is used as a string resource id, so it must
            // name a real resource or getString throws.
            if (manageuser.observerSnackBarInt.get() != 0)
                Utils.showSnackBar(getRoot(), getRoot().getContext().getString(manageuser.observerSnackBarInt.get()));
        });
        // A new adapter is made on each call; calling this again adds another list callback and
        // leaves the earlier ones registered.
        AdapterManageUser adapter = new AdapterManageUser();
        // The layout manager comes from the view model, and RecyclerView rejects a layout manager
        // already attached to another RecyclerView.
        recyclerviewManageUser.setLayoutManager(manageuser.mLayoutManager);
        recyclerviewManageUser.setAdapter(adapter);
        // Every kind of change triggers notifyDataSetChanged, so inserting one profile at position
        // 3 still rebinds every visible row and runs no item animation.
        manageuser.responseDataList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<PojoAcademics.PojoResponseData>>() {
            @Override
            public void onChanged(ObservableList<PojoAcademics.PojoResponseData> sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<PojoAcademics.PojoResponseData> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<PojoAcademics.PojoResponseData> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<PojoAcademics.PojoResponseData> sender, int fromPosition, int toPosition, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<PojoAcademics.PojoResponseData> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The listener is read at tap time, so it may be set before or after setManageuser.
     */
    public void setManageUserClickListener(ManageUserResultCallBack manageUserClickListener) {
        mManageUserClickListener = manageUserClickListener;
    }

    /**
     * One row per academy profile: name, role, academy name and logo; a tap chooses it
     */
    private class AdapterManageUser extends RecyclerView.Adapter<AdapterManageUser.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView textName, textRole, textAcademyName;
            final ImageView imageAcademyLogo;

            ViewHolder(View view) {
                super(view);
                textName = view.findViewById(R.id.textName);
                textRole = view.findViewById(R.id.textRole);
                textAcademyName = view.findViewById(R.id.textAcademyName);
                imageAcademyLogo = view.findViewById(R.id.imageAcademyLogo);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows come from the view model's live list by position, and they match getItemCount
            // as long as changes reach the callback above.
            PojoAcademics.PojoResponseData item = mManageuser.responseDataList.get(position);
            holder.textName.setText(item.getName());
            holder.textRole.setText(item.getRole());
            holder.textAcademyName.setText(item.getAcademyName());
            // Shows the placeholder mipmap until Glide has loaded the logo address into the image.
            Glide.with(holder.imageAcademyLogo).load(item.getAcademyLogo()).placeholder(R.mipmap.placeholder).into(holder.imageAcademyLogo);
            // getAdapterPosition is read at tap time and can be -1 (NO_POSITION) while the row is
            // being removed; item is the object captured at bind time.
            holder.itemView.setOnClickListener(view -> mManageUserClickListener.onManageUserClicked(view, holder.getAdapterPosition(), item));
        }

        @Override
        public int getItemCount() {
            return mManageuser.responseDataList.size();
        }
    }
}
