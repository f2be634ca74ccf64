/*
 * Loads bonus-screen banner ads once from the Firebase path "ads/bonus" on each update call and
 * fills lAds with one image per child entry. init has to run before a response arrives, because
 * onDataChange uses the inflater, width and container that init sets. Each image is loaded with
 * Picasso at screen width and opens the ad's url in a browser when tapped.
 */
package com.telvivik.bet.ui.fragment.ctrl.bonus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Ad;
import com.telvivik.bet.ui.fragment.FragmentBonus;
import com.telvivik.bet.utils.ExternalApps;
import com.telvivik.bet.utils.Log;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CtrlAds implements ValueEventListener {

    private FragmentBonus fragment;
    private LayoutInflater inflater;

    /**
     * Image views currently shown, cleared and refilled together with the children of lAds.
     */
    private List<ImageView> ads;

    private LinearLayout lAds;
    /**
     * Screen width in pixels, used as the target width when scaling ad images.
     */
    private int adWidth;

    public CtrlAds(FragmentBonus fragment) {
        this.fragment = fragment;
        ads = new ArrayList<>();
    }

    public void init(View view) {
        inflater = LayoutInflater.from(view.getContext());
        adWidth = fragment.getContext().getResources().getDisplayMetrics().widthPixels;
        lAds = view.findViewById(R.id.lAds);
    }

    public void update() {
        // addListenerForSingleValueEvent delivers one result and then detaches, so each update
        // call performs a fresh read.
        FirebaseDatabase
                .getInstance().getReference("ads/bonus")
                .addListenerForSingleValueEvent(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing or empty node leaves the ads already shown untouched, since views are removed
        // only after this check passes.
        if (dataSnapshot.exists() && dataSnapshot.getChildrenCount() > 0) {
            lAds.removeAllViews();
            ads.clear();
            Iterable<DataSnapshot> items = dataSnapshot.getChildren();
            for (DataSnapshot ch : items)
                try {
                    final Ad ad = ch.getValue(Ad.class);
                    ImageView imageView = (ImageView) inflater.inflate(R.layout.rv_bonus_ad, lAds, false);
                    ads.add(imageView);
                    lAds.addView(imageView);
                    Picasso.get()
                            .load(ad.image)
                            .resize(adWidth, 0)
                            .into(imageView);
                    imageView.setOnClickListener(v -> {
                        ExternalApps.startBrowser(fragment.getContext(), ad.url);
                    });
                } catch (Exception e) {
                    Log.e("CtrlAds: ad not shown: " + e);
                }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
