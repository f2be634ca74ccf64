/*
 * Static about-us screen. onResume enables the host's sidebar, the menu icon opens it, and three
 * buttons each open a browser on a URL string resource through ExternalApps.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.utils.ExternalApps;

public class FragmentAboutUs extends AppFragment<ActivityMain> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied. The
        // fragment machinery attaches the returned view itself.
        View v = inflater.inflate(R.layout.fr_main_about_us, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v1 -> activity().showSidebar());
        v.findViewById(R.id.tvBtnTelegram).setOnClickListener(v1 -> ExternalApps.startBrowser(getContext(), R.string.url_telegram));
        v.findViewById(R.id.tvBtnInstagram).setOnClickListener(v1 -> ExternalApps.startBrowser(getContext(), R.string.url_instagram));
        v.findViewById(R.id.tvBtnFacebook).setOnClickListener(v1 -> ExternalApps.startBrowser(getContext(), R.string.url_facebook));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
