/*
 * Shows a contact-location screen whose views are bound with ButterKnife, and hides four
 * action-bar items while it is shown. newInstance stores the location string in the arguments
 * under "Location". onCreateView inflates the layout, binds the views and shows the location card
 * only when that string is "Surat". onDestroyView releases the bindings, so it relies on
 * onCreateView having stored the unbinder first.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class ContactLocationFragment extends Fragment {

    /*------------------------------------------------------------------------------------------------*/
    /*-Class Object’s/Variable’s*/
    /*----------------------------------------------------------------------------------------------*/
    public static final String TAG = "Location Contact";
    /**
     * ButterKnife sets these fields in onCreateView, and unbind sets them back to null in
     * onDestroyView, so they hold views only while the fragment's view exists.
     */
    @BindView(R.id.txtParaMumbai)
    TypefacedTextView txtParaMumbai;
    @BindView(R.id.txtPara1Mumbai)
    TypefacedTextView txtPara1Mumbai;
    @BindView(R.id.txtPara2Mumbai)
    TypefacedTextView txtPara2Mumbai;
    @BindView(R.id.txtPara3Mumbai)
    TypefacedTextView txtPara3Mumbai;
    @BindView(R.id.txtPara4Mumbai)
    TypefacedTextView txtPara4Mumbai;
    @BindView(R.id.txtPara5Mumbai)
    TypefacedTextView txtPara5Mumbai;
    @BindView(R.id.txtPara6Mumbai)
    TypefacedTextView txtPara6Mumbai;
    @BindView(R.id.txtPara7Mumbai)
    TypefacedTextView txtPara7Mumbai;
    @BindView(R.id.cardLocMumbai)
    CardView cardLocMumbai;
    private Unbinder unbinder;

    /**
     * The location is kept in the arguments bundle rather than a field, so the framework restores
     * it when it recreates the fragment; onCreateView reads it back under the same "Location" key.
     */
    public static ContactLocationFragment newInstance(String location) {
        ContactLocationFragment fragment = new ContactLocationFragment();
        Bundle args = new Bundle();
        args.putString("Location", location);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_location_fragment, container, false);
        // Without this call onCreateOptionsMenu is never invoked, and the four items above are not
        // hidden.
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);
        // For example, newInstance("Surat") makes cardLocMumbai visible. Any other value takes the
        // default branch and leaves the card with the visibility the layout gives it.
        switch (getArguments().getString("Location")) {
            case "Surat":
                cardLocMumbai.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
