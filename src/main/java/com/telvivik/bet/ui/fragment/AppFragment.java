/*
 * Base fragment whose activity() returns the host activity cast, unchecked, to the type parameter
 * A.
 */
package com.telvivik.bet.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class AppFragment<A extends AppCompatActivity> extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    public A activity() {
        return (A) getActivity();
    }

}
