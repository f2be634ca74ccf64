/*
 * Fills a bottom sheet with help text and a handicap table taken from HowUseProvider, and expands
 * or collapses it when its title is tapped. init has to run before toggle, because toggle uses the
 * BottomSheetBehavior that init creates. The behavior's callbacks are registered to this object
 * but take no action.
 */
package com.telvivik.bet.ui.fragment.ctrl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.HowUseProvider;
import com.telvivik.bet.providers.HowUseProvider.Handicap;
import com.telvivik.bet.ui.view.RvHandicaps;
import com.telvivik.bet.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class CtrlHowUse extends BottomSheetBehavior.BottomSheetCallback{

    private View lBsHowUse;
    private TextView tvBsHowUseTitle;
    private TextView tvBsHowUseText;
    private TextView tvBsHowUseTableTitle;
    private RvHandicaps rvHandicaps;
    private BottomSheetBehavior bsBehavior;

    public CtrlHowUse(Fragment fragment) {

    }

    public void init(View view) {
        this.lBsHowUse = view.findViewById(R.id.lBsHowUse);
        rvHandicaps = view.findViewById(R.id.rvHandicaps);
        tvBsHowUseTitle = view.findViewById(R.id.tvBsHowUseTitle);
        tvBsHowUseText = view.findViewById(R.id.tvBsHowUseText);
        tvBsHowUseTableTitle = view.findViewById(R.id.tvBsHowUseTableTitle);

        tvBsHowUseTitle.setText(HowUseProvider.getInstance().getTitle());
        // Only the body text goes through StringUtils.fromHtml; the title and the table title are
        // set as they come from the provider.
        tvBsHowUseText.setText(StringUtils.fromHtml(HowUseProvider.getInstance().getText()));
        tvBsHowUseTableTitle.setText(HowUseProvider.getInstance().getTableName());

        // The provider's list is copied into a new ArrayList, so inserting the header row below
        // changes only this copy.
        List<Handicap> handicaps = new ArrayList<>(HowUseProvider.getInstance().getHandicaps());
        // Builds a header row from the column names: the handicap label, plus one result that
        // holds the team-result and bet-result titles. Inserting it at index 0 makes the table
        // show its headings above the data rows.
        Handicap handicap = new Handicap(HowUseProvider.getInstance().getColumns().handicap);
        handicap.results.add(new Handicap.Result(HowUseProvider.getInstance().getColumns().teamResult, HowUseProvider.getInstance().getColumns().betResult));
        handicaps.add(0, handicap);
        rvHandicaps.setData(handicaps);

        bsBehavior = BottomSheetBehavior.from(lBsHowUse);
        // The sheet is set to hidden first and only then made non-hideable, so the user cannot
        // drag it away afterwards.
        bsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bsBehavior.setBottomSheetCallback(this);
        bsBehavior.setHideable(false);

        tvBsHowUseTitle.setOnClickListener(v -> toggle());
    }

    public void toggle() {
        // Every state other than expanded, including collapsed, hidden, dragging and settling,
        // leads to expanding, and only an expanded sheet collapses.
        if (bsBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bsBehavior.setHideable(false);
            bsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else bsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Required by BottomSheetCallback; state changes are not acted on.
     */
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
