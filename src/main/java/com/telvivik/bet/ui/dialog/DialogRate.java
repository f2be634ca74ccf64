/*
 * A two-step rating dialog. First the user picks one to five stars: more than three goes to the
 * store through ExternalApps, and one to three switches the dialog to an email form. A valid email
 * is written under the Firebase "users" node, turns the rate prompt off in Settings, adds a bonus
 * of 1000 and closes the dialog. Both of these paths report RESULT_OK to the target fragment set
 * in show, so the caller can refresh itself.
 */
package com.telvivik.bet.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.settings.Settings;
import com.telvivik.bet.utils.EmailValidator;
import com.telvivik.bet.utils.ExternalApps;
import com.google.firebase.database.FirebaseDatabase;

import es.dmoral.toasty.Toasty;

public class DialogRate extends DialogFragment {
    private View lStep1;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private TextView tvBtnRateStep1;
    private View lStep2;
    private EditText etEmail;
    private TextView tvBtnRateStep2;
    /**
     * Stars chosen, from 0 to 5. The value 0 means nothing is picked yet, and it blocks the
     * step-one button.
     */
    private int rate;
    private EmailValidator emailValidator;
    private Settings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field must be bound before showStep1 runs, because it sets images and
        // listeners on them straight away.
        View v = inflater.inflate(R.layout.di_rate, container);
        lStep1 = v.findViewById(R.id.lStep1);
        ivStar1 = v.findViewById(R.id.ivStar1);
        ivStar2 = v.findViewById(R.id.ivStar2);
        ivStar3 = v.findViewById(R.id.ivStar3);
        ivStar4 = v.findViewById(R.id.ivStar4);
        ivStar5 = v.findViewById(R.id.ivStar5);
        tvBtnRateStep1 = v.findViewById(R.id.tvBtnRateStep1);
        lStep2 = v.findViewById(R.id.lStep2);
        etEmail = v.findViewById(R.id.etEmail);
        tvBtnRateStep2 = v.findViewById(R.id.tvBtnRateStep2);

        showStep1();

        return v;
    }

    private void showStep1() {
        // Resets to zero stars each time step one is shown, so an earlier pick never carries over.
        setRate(0);

        lStep1.setVisibility(View.VISIBLE);
        lStep2.setVisibility(View.GONE);

        ivStar1.setOnClickListener(v -> setRate(1));
        ivStar2.setOnClickListener(v -> setRate(2));
        ivStar3.setOnClickListener(v -> setRate(3));
        ivStar4.setOnClickListener(v -> setRate(4));
        ivStar5.setOnClickListener(v -> setRate(5));

        tvBtnRateStep1.setOnClickListener(v -> {
            // Example: 4 or 5 stars go to the store, 1 to 3 ask for an email, and 0 only shows a
            // warning. The store path notifies the parent but does not dismiss the dialog.
            if (rate > 3) {
                ExternalApps.startGooglePlay(getContext());
                refreshParentFragment();
            } else if (rate > 0) {
                showStep2();
            } else {
                Toasty.warning(getContext(), R.string.di_rate_warn_need_rate).show();
            }
        });
    }

    private void showStep2() {
        lStep1.setVisibility(View.GONE);
        lStep2.setVisibility(View.VISIBLE);

        tvBtnRateStep2.setOnClickListener(v -> {
            String email = etEmail.getText().toString();
            if (emailValidator.isValid(email)) {
                // Each submission becomes its own child, keyed by the current epoch milliseconds
                // as text. The success toast does not wait for the write to finish.
                FirebaseDatabase.getInstance().getReference("users")
                        .child("" + System.currentTimeMillis())
                        .setValue(email);
                Toasty.success(getContext(), R.string.di_rate_success).show();
                settings.setRateActive(false);
                ExtProvider.getInstance().addBonusAccess(1000);
                refreshParentFragment();
                dismiss();
            } else {
                Toasty.warning(getContext(), R.string.di_rate_warn_email).show();
            }
        });

        // Clears any earlier entry. Settings and the validator are created here, after the
        // listener is set but before it can be clicked, and the listener reads them only on click.
        etEmail.setText("");

        settings = new Settings(getContext());
        emailValidator = new EmailValidator();
    }

    private void setRate(int rate) {
        this.rate = rate;
        // Star n is filled when rate is at least n. With rate 3, stars 1 to 3 get ic_star and
        // stars 4 and 5 get ic_star_border.
        ivStar1.setImageResource(rate > 0 ? R.drawable.ic_star : R.drawable.ic_star_border);
        ivStar2.setImageResource(rate > 1 ? R.drawable.ic_star : R.drawable.ic_star_border);
        ivStar3.setImageResource(rate > 2 ? R.drawable.ic_star : R.drawable.ic_star_border);
        ivStar4.setImageResource(rate > 3 ? R.drawable.ic_star : R.drawable.ic_star_border);
        ivStar5.setImageResource(rate > 4 ? R.drawable.ic_star : R.drawable.ic_star_border);
    }

    private void refreshParentFragment() {
        // Passes back request code 1, which show chose, with RESULT_OK and no data. FragmentBonus
        // handles this by refreshing its rate control.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    public static void show(Fragment parent) {
        DialogRate d = new DialogRate();
        // The target fragment set here is the one refreshParentFragment later notifies. The dialog
        // is shown with an empty tag.
        d.setTargetFragment(parent, 1);
        d.show(parent.getFragmentManager(), "");
    }
}
