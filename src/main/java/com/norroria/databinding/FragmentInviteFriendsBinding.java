/*
 * Holds the views of the invite screen: one TextView for the referral code and six share or copy
 * targets, each found by id in the constructor.
 */
package com.norroria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norroria.R;

public class FragmentInviteFriendsBinding extends BaseBinding {
    public final TextView txtMyReferralCode;
    /**
     * The six targets are typed as plain View, so the layout may use any view class for these ids
     * without a cast failure.
     */
    public final View imgFacebookShare;
    public final View imgWhatsAppShare;
    public final View imgMail;
    public final View imgSMS;
    public final View imgContacts;
    public final View imgCopyMyReferralCode;

    public FragmentInviteFriendsBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtMyReferralCode = root.findViewById(R.id.txtMyReferralCode);
        imgFacebookShare = root.findViewById(R.id.imgFacebookShare);
        imgWhatsAppShare = root.findViewById(R.id.imgWhatsAppShare);
        imgMail = root.findViewById(R.id.imgMail);
        imgSMS = root.findViewById(R.id.imgSMS);
        imgContacts = root.findViewById(R.id.imgContacts);
        imgCopyMyReferralCode = root.findViewById(R.id.imgCopyMyReferralCode);
    }
}
