/*
 * Shows two search forms, one by stone id and one by certificate number. Each button passes a
 * field name and the typed text to the host SearchActivity's searchStones. ButterKnife binds the
 * views in onCreateView, and onDestroyView releases them.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypedfacedButton;
import com.lemon.dhruvilgems.customcontroll.TypefacedEditText;

public class DashboardSearchFragment extends Fragment {

    @BindView(R.id.etStoneId)
    TypefacedEditText etStoneId;
    @BindView(R.id.btnStoneSearch)
    TypedfacedButton btnStoneSearch;
    @BindView(R.id.etCertiNo)
    TypefacedEditText etCertiNo;
    @BindView(R.id.btnCertiSearch)
    TypedfacedButton btnCertiSearch;
    private Unbinder unbinder;

    /*------------------------------------------------------------------------------------------------*/
    /*-Class Object’s/Variable’s*/
    /*----------------------------------------------------------------------------------------------*/
    public static final String TAG = "Search";

    /*------------------------------------------------------------------------------------------------*/
    /*-Android Life Cycle’s Method’s*/
    /*----------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clones the given inflater with a PollsTheme wrapper, so the layout is styled with that
        // theme whatever the host's theme is.
        View rootView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PollsTheme)).inflate(R.layout.fragment_dashboard_search, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, rootView);
        // The click casts the host to SearchActivity, so this fragment requires a SearchActivity
        // host. The text is passed exactly as typed, an empty string included, with "stoneid" as
        // the field name.
        btnStoneSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) getActivity()).searchStones("stoneid", etStoneId.getText().toString());
            }
        });
        // Same path as the stone search, with "CertificateNo" as the field name.
        btnCertiSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) getActivity()).searchStones("CertificateNo", etCertiNo.getText().toString());
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; calling unbind a second time would throw.
        unbinder.unbind();

    }


}
