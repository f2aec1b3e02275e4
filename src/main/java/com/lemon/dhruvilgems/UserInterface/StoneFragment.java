/*
 * Fills the stone detail labels from the JSON record held by the host DiamondDetailActivity.
 * onAttach keeps a reference to that host, and onCreateView inflates the layout and hands it to
 * initializeView. initializeView binds every label and then calls setDetails to write the text.
 * setDetails first branches on the stored supplier flag, which decides whether the supplier-name
 * row is shown and filled. It then branches on the host's value field, which selects the JSON keys
 * for milky, discount, list price and price in modes 0, 1 and 3. A nonzero host Amount replaces
 * the JSON price in every mode, and a nonzero host Dicount replaces the JSON discount in modes 0
 * and 3.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.math.BigDecimal;

import org.json.JSONException;

public class StoneFragment extends Fragment {

    /**
     * Host read by setDetails for jsonObject, value, Dicount and Amount. It stays null when the
     * fragment is attached to any other context, and setDetails then fails on its first read of
     * it.
     */
    private DiamondDetailActivity diamondDetailActivity;
    LinearLayout linSupplierNmae;
    /**
     * Uses an empty string for a missing or JSON-null HA, so one equals check can turn both into a
     * dash.
     */
    private String strHA;
    private TextView txtHAValue, txtStoneIdValue, txtCertNoValue,
            txtFluorValue, txtLabValue, txtLocationValue, txtMixTingeValue,
            txtMilkyValue, txtRapPriceValue, txtDiscountValue, txtPriceValue, txtSupplierNmaeValue;
    /**
     * Discount last written by setDetails; zero means none and is shown as an empty label.
     */
    private Double disc;
    private Boolean IsSupplier;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment by reflection.
     */
    public StoneFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /*
     * Deprecated on API 23
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the Context overload already stores the host, so this check keeps the
        // deprecated path from assigning it a second time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * Only a DiamondDetailActivity is stored; any other context leaves the field as it was.
     */
    protected void onAttachToContext(Context context) {
        if (context instanceof DiamondDetailActivity) {
            diamondDetailActivity = (DiamondDetailActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stone_fragment_activity, container, false);
        // A JSONException from a malformed field is printed and swallowed. The view is still
        // returned, with the labels written before the failure and the rest left at their layout
        // text.
        try {
            initializeView(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Every label must be bound before setDetails runs, since setDetails writes to these fields
     * without null checks.
     */
    private void initializeView(View view) throws JSONException {


        linSupplierNmae = (LinearLayout) view.findViewById(R.id.linSupplierNmae);

        txtStoneIdValue = (TextView) view.findViewById(R.id.txtStoneIdValue);
        txtCertNoValue = (TextView) view.findViewById(R.id.txtCertNoValue);
        txtLabValue = (TextView) view.findViewById(R.id.txtLabValue);

        txtLocationValue = (TextView) view.findViewById(R.id.txtLocationValue);
        txtFluorValue = (TextView) view.findViewById(R.id.txtFluorValue);
        txtHAValue = (TextView) view.findViewById(R.id.txtHAValue);
        txtMilkyValue = (TextView) view.findViewById(R.id.txtMilkyValue);
        txtMixTingeValue = (TextView) view.findViewById(R.id.txtMixTingeValue);

        txtRapPriceValue = (TextView) view.findViewById(R.id.txtRapPriceValue);
        txtDiscountValue = (TextView) view.findViewById(R.id.txtDiscountValue);
        txtPriceValue = (TextView) view.findViewById(R.id.txtPriceValue);

        txtSupplierNmaeValue = (TextView) view.findViewById(R.id.txtSupplierNmaeValue);

        setDetails();
    }

    /**
     * String fields fall back to a dash when the key is absent or JSON null. getDouble on a
     * non-numeric discount throws JSONException up to onCreateView. For a value other than 0, 1 or
     * 3, the milky, discount and price labels are never touched. The supplier and non-supplier
     * branches differ only in the supplier row, so a change to one usually needs the same change
     * in the other.
     */
    private void setDetails() throws JSONException {

        IsSupplier = UserDataPreferences.getIsSupplier(getActivity());
        // Suppliers see the supplier-name row and its value; other users get it hidden in the else
        // branch.
        if (IsSupplier) {

            linSupplierNmae.setVisibility(View.VISIBLE);
            // Because the fallback is an empty string, an HA stored in the JSON as "" also ends up
            // shown as a dash.
            strHA = diamondDetailActivity.jsonObject.has("HA") && !diamondDetailActivity.jsonObject.isNull("HA") ? diamondDetailActivity.jsonObject.getString("HA") : "";

            if (strHA.equals("")) {
                txtHAValue.setText("-");
            } else {
                txtHAValue.setText(strHA);
            }

            txtStoneIdValue.setText(diamondDetailActivity.jsonObject.has("stoneid") && !diamondDetailActivity.jsonObject.isNull("stoneid") ? diamondDetailActivity.jsonObject.getString("stoneid") : "-");

            txtCertNoValue.setText(diamondDetailActivity.jsonObject.has("CertificateNo") && !diamondDetailActivity.jsonObject.isNull("CertificateNo") ? diamondDetailActivity.jsonObject.getString("CertificateNo") : "-");
            txtLabValue.setText(diamondDetailActivity.jsonObject.has("lab") && !diamondDetailActivity.jsonObject.isNull("lab") ? diamondDetailActivity.jsonObject.getString("lab") : "-");

            txtSupplierNmaeValue.setText(diamondDetailActivity.jsonObject.has("SupplierName") && !diamondDetailActivity.jsonObject.isNull("SupplierName") ? diamondDetailActivity.jsonObject.getString("SupplierName") : "-");

            txtFluorValue.setText(diamondDetailActivity.jsonObject.has("fluorescence") && !diamondDetailActivity.jsonObject.isNull("fluorescence") ? diamondDetailActivity.jsonObject.getString("fluorescence") : "-");

            // An availablestatus equal to "In Show", in any letter case, is shown in place of the
            // country; any other status falls back to country or a dash.
            if (diamondDetailActivity.jsonObject.has("availablestatus") && diamondDetailActivity.jsonObject.getString("availablestatus").equalsIgnoreCase("In Show")) {
                txtLocationValue.setText(diamondDetailActivity.jsonObject.getString("availablestatus"));
            } else {
                txtLocationValue.setText(diamondDetailActivity.jsonObject.has("country") && !diamondDetailActivity.jsonObject.isNull("country") ? diamondDetailActivity.jsonObject.getString("country") : "-");
            }

            txtMixTingeValue.setText(diamondDetailActivity.jsonObject.has("Tinge") && !diamondDetailActivity.jsonObject.isNull("Tinge") ? diamondDetailActivity.jsonObject.getString("Tinge") : "-");
            Log.d("In Stone Frag==>", "" + diamondDetailActivity.value);
            // Mode 0 reads the Offered* keys and the capital-M Milky key.
            if (diamondDetailActivity.value == 0) {
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("Milky") && !diamondDetailActivity.jsonObject.isNull("Milky") ? diamondDetailActivity.jsonObject.getString("Milky") : "-");

                disc = diamondDetailActivity.jsonObject.has("OfferedDiscount") && !diamondDetailActivity.jsonObject.isNull("OfferedDiscount") ? diamondDetailActivity.jsonObject.getDouble("OfferedDiscount") : 0;
                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    // Rounds to two places with half-even rounding on the double's decimal text.
                    // For example, 12.345 becomes 12.34 and 7.5 becomes 7.50.
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                // The label ends with the host's Dicount when it is nonzero, and otherwise with
                // OfferedDiscount. For example, Dicount 0 and OfferedDiscount -30.456 show -30.46,
                // while Dicount 5 shows 5.00 whatever the JSON holds.
                if (diamondDetailActivity.Dicount != 0) {
                    disc = diamondDetailActivity.Dicount;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }

                } else {
                    disc = diamondDetailActivity.jsonObject.has("OfferedDiscount") && !diamondDetailActivity.jsonObject.isNull("OfferedDiscount") ? diamondDetailActivity.jsonObject.getDouble("OfferedDiscount") : 0;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }
                }

                // A zero list price leaves the label at its layout text rather than showing a zero
                // amount.
                Double rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "ListCaratPrice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }

                // A nonzero host Amount wins over OfferedPrice. For example, Amount 0 and
                // OfferedPrice 5200 pass 5200 to AppConstant.setCurrencyText, and when both are 0
                // the price label is left untouched.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "OfferedPrice");

                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

            } else if (diamondDetailActivity.value == 1) {
                // Mode 1 reads the O_List* keys. The host Dicount is not consulted here, though a
                // nonzero Amount still replaces O_ListPrice.
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("Milky") && !diamondDetailActivity.jsonObject.isNull("Milky") ? diamondDetailActivity.jsonObject.getString("Milky") : "-");

                // A missing or JSON-null O_ListDiscount counts as 0 and clears the discount label.
                disc = diamondDetailActivity.jsonObject.has("O_ListDiscount") && !diamondDetailActivity.jsonObject.isNull("O_ListDiscount") ? diamondDetailActivity.jsonObject.getDouble("O_ListDiscount") : 0;

                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                Double rapNetprice = 0.0d;
                rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "ListCaratPrice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }

                // For example, Amount 0 and O_ListPrice 0 leave the price label untouched.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "O_ListPrice");

                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

            } else if (diamondDetailActivity.value == 3) {
                // Mode 3 reads the lowercase milky key and the rapnet keys for discount, list
                // price and price.
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("milky") && !diamondDetailActivity.jsonObject.isNull("milky") ? diamondDetailActivity.jsonObject.getString("milky") : "-");
                disc = diamondDetailActivity.jsonObject.has("C_rapnetdiscount") && !diamondDetailActivity.jsonObject.isNull("C_rapnetdiscount") ? diamondDetailActivity.jsonObject.getDouble("C_rapnetdiscount") : 0;
                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                Double rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "rapnetcaratprice");

                // Here both prices are written before the discount, the reverse of mode 0. The
                // order does not change the result, since each step writes a different label.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "C_rapnetprice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }
                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

                // As in mode 0, a nonzero host Dicount decides the final discount label; otherwise
                // C_rapnetdiscount does.
                if (diamondDetailActivity.Dicount != 0) {
                    disc = diamondDetailActivity.Dicount;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }

                } else {
                    disc = diamondDetailActivity.jsonObject.has("C_rapnetdiscount") && !diamondDetailActivity.jsonObject.isNull("C_rapnetdiscount") ? diamondDetailActivity.jsonObject.getDouble("C_rapnetdiscount") : 0;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }
                }

            }

        } else {
            // Hides the supplier-name row and never writes its value; every other label follows
            // the same rules as the supplier branch.
            linSupplierNmae.setVisibility(View.GONE);
            strHA = diamondDetailActivity.jsonObject.has("HA") && !diamondDetailActivity.jsonObject.isNull("HA") ? diamondDetailActivity.jsonObject.getString("HA") : "";

            if (strHA.equals("")) {
                txtHAValue.setText("-");
            } else {
                txtHAValue.setText(strHA);
            }

            txtStoneIdValue.setText(diamondDetailActivity.jsonObject.has("stoneid") && !diamondDetailActivity.jsonObject.isNull("stoneid") ? diamondDetailActivity.jsonObject.getString("stoneid") : "-");

            txtCertNoValue.setText(diamondDetailActivity.jsonObject.has("CertificateNo") && !diamondDetailActivity.jsonObject.isNull("CertificateNo") ? diamondDetailActivity.jsonObject.getString("CertificateNo") : "-");
            txtLabValue.setText(diamondDetailActivity.jsonObject.has("lab") && !diamondDetailActivity.jsonObject.isNull("lab") ? diamondDetailActivity.jsonObject.getString("lab") : "-");

            txtFluorValue.setText(diamondDetailActivity.jsonObject.has("fluorescence") && !diamondDetailActivity.jsonObject.isNull("fluorescence") ? diamondDetailActivity.jsonObject.getString("fluorescence") : "-");

            // Same In Show rule as for suppliers: for example, "in show" is displayed as stored,
            // while "Available" falls through to country.
            if (diamondDetailActivity.jsonObject.has("availablestatus") && diamondDetailActivity.jsonObject.getString("availablestatus").equalsIgnoreCase("In Show")) {
                txtLocationValue.setText(diamondDetailActivity.jsonObject.getString("availablestatus"));
            } else {
                txtLocationValue.setText(diamondDetailActivity.jsonObject.has("country") && !diamondDetailActivity.jsonObject.isNull("country") ? diamondDetailActivity.jsonObject.getString("country") : "-");
            }

            txtMixTingeValue.setText(diamondDetailActivity.jsonObject.has("Tinge") && !diamondDetailActivity.jsonObject.isNull("Tinge") ? diamondDetailActivity.jsonObject.getString("Tinge") : "-");
            Log.d("In Stone Frag==>", "" + diamondDetailActivity.value);
            // Mode 0 for non-suppliers, using OfferedDiscount, ListCaratPrice and OfferedPrice.
            if (diamondDetailActivity.value == 0) {
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("Milky") && !diamondDetailActivity.jsonObject.isNull("Milky") ? diamondDetailActivity.jsonObject.getString("Milky") : "-");

                disc = diamondDetailActivity.jsonObject.has("OfferedDiscount") && !diamondDetailActivity.jsonObject.isNull("OfferedDiscount") ? diamondDetailActivity.jsonObject.getDouble("OfferedDiscount") : 0;
                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                // For example, Dicount 2.005 shows 2.00 under half-even rounding, since the digit
                // kept is already even.
                if (diamondDetailActivity.Dicount != 0) {
                    disc = diamondDetailActivity.Dicount;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }

                } else {
                    disc = diamondDetailActivity.jsonObject.has("OfferedDiscount") && !diamondDetailActivity.jsonObject.isNull("OfferedDiscount") ? diamondDetailActivity.jsonObject.getDouble("OfferedDiscount") : 0;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }
                }

                // A zero list price keeps the label at its layout text.
                Double rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "ListCaratPrice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }

                // A nonzero Amount replaces OfferedPrice; a zero result writes nothing to the
                // price label.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "OfferedPrice");

                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

            } else if (diamondDetailActivity.value == 1) {
                // Mode 1 for non-suppliers: only the O_List* keys and Amount feed the labels, with
                // no Dicount override.
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("Milky") && !diamondDetailActivity.jsonObject.isNull("Milky") ? diamondDetailActivity.jsonObject.getString("Milky") : "-");

                disc = diamondDetailActivity.jsonObject.has("O_ListDiscount") && !diamondDetailActivity.jsonObject.isNull("O_ListDiscount") ? diamondDetailActivity.jsonObject.getDouble("O_ListDiscount") : 0;

                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                Double rapNetprice = 0.0d;
                rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "ListCaratPrice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }

                // For example, Amount 0 and O_ListPrice 1800.5 format 1800.5 through
                // AppConstant.setCurrencyText.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "O_ListPrice");

                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

            } else if (diamondDetailActivity.value == 3) {
                // Mode 3 for non-suppliers, with the same lowercase milky and rapnet keys as the
                // supplier branch.
                txtMilkyValue.setText(diamondDetailActivity.jsonObject.has("milky") && !diamondDetailActivity.jsonObject.isNull("milky") ? diamondDetailActivity.jsonObject.getString("milky") : "-");
                disc = diamondDetailActivity.jsonObject.has("C_rapnetdiscount") && !diamondDetailActivity.jsonObject.isNull("C_rapnetdiscount") ? diamondDetailActivity.jsonObject.getDouble("C_rapnetdiscount") : 0;
                if (disc == 0) {
                    txtDiscountValue.setText("");
                } else {
                    txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }

                Double rapNetprice = JSONData.getDouble(diamondDetailActivity.jsonObject, "rapnetcaratprice");

                // A zero from both Amount and C_rapnetprice leaves the price label untouched.
                double amount = diamondDetailActivity.Amount != 0 ? diamondDetailActivity.Amount : JSONData.getDouble(diamondDetailActivity.jsonObject, "C_rapnetprice");

                if (rapNetprice != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtRapPriceValue, rapNetprice);
                }
                if (amount != 0) {
                    AppConstant.setCurrencyText(getActivity(), txtPriceValue, amount);
                }

                // The final discount is the host Dicount when nonzero; otherwise C_rapnetdiscount,
                // shown blank when it is 0.
                if (diamondDetailActivity.Dicount != 0) {
                    disc = diamondDetailActivity.Dicount;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }

                } else {
                    disc = diamondDetailActivity.jsonObject.has("C_rapnetdiscount") && !diamondDetailActivity.jsonObject.isNull("C_rapnetdiscount") ? diamondDetailActivity.jsonObject.getDouble("C_rapnetdiscount") : 0;
                    if (disc == 0) {
                        txtDiscountValue.setText("");
                    } else {
                        txtDiscountValue.setText(String.valueOf(BigDecimal.valueOf(disc).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    }
                }

            }

        }
    }

}
