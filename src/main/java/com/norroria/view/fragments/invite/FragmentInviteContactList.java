/*
 * Shows the invite-contacts title both as the screen title and as its only text.
 */
package com.norroria.view.fragments.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norroria.R;
import com.norroria.base.BaseFragment;

/** Target of the invite screen's contacts control: the plainest screen, it shows its title. */
public class FragmentInviteContactList extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title and the body come from the same string resource.
        setTitle(getString(R.string.txt_invite_contacts));
        TextView textView = new TextView(inflater.getContext());
        // These values are pixels, not dp, so the padding looks smaller on denser screens.
        textView.setPadding(48, 48, 48, 48);
        textView.setText(R.string.txt_invite_contacts);
        return textView;
    }
}
