/*
 * Start menu of six buttons. Each one navigates the frNavHost controller to one destination: free
 * tips, VIP tips, bonus, FAQ, about us or legal. Unlike the other screens, it disables the host's
 * sidebar on resume and has no menu icon.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;

public class FragmentMenu extends AppFragment<ActivityMain> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The other screens enable the sidebar in their own onResume, so its state follows
        // whichever fragment resumed last.
        activity().ctrlSidebar.disable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_menu, null);
        // The nav controller is looked up from the activity on each click, so no handler keeps a
        // reference to it.
        v.findViewById(R.id.tvBtnFreeTips).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frFreeTips));
        v.findViewById(R.id.tvBtnVipTips).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frVipTips));
        v.findViewById(R.id.tvBtnBonus).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frBonus));
        v.findViewById(R.id.tvBtnFaq).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frFaq));
        v.findViewById(R.id.tvBtnAboutUs).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frAboutUs));
        v.findViewById(R.id.tvBtnLegal).setOnClickListener(v1 -> Navigation.findNavController(activity(), R.id.frNavHost).navigate(R.id.frLegal));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
