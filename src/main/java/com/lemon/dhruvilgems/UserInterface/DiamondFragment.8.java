package com.lemon.dhruvilgems.UserInterface;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {
	private MainActivity mainActivity;
	private CustomMessageView alertMsgView;

	private LinearLayout layoutFront;
	private LinearLayout layoutHeader;

	private TextView txtNoOfStone;
	private TextView txtTotalCarat;
	private TextView txtAvgPrice;
	private TextView txtRapPrice;
	private TextView txtOtherPrice;
	private TextView txtBackDisc;
	private TextView txtOnline;
	private TextView txtVolumeDisc;
	private TextView txtPricePerCarat;
	private TextView txtTotalAmount;
	private TextView txtDiscount;

	private ArrayList<CheckBox> cutCheckBoxList;

	private CheckBox checkboxCutOuter;
	private CheckBox checkboxCut3X;
	private CheckBox checkboxCutEX;
	private CheckBox checkboxPolishEX;
	private CheckBox checkboxSymmetryEX;

	private boolean isShowBackLayout;

	private int dealPcs;
	private Double dealCts, dealRapPrice, dealPrice, dealDiscount;
	private String stockId;
	private boolean deal_case = false, offer_case = false;

	private boolean onlyUnchecked3X;

	private ArrayList<String> selectedCartItems;
	private ArrayList<String> diamondList;
	private JSONArray selectedItemArray;
	private String filterDiscription;


	public void setLayoutHeaderData(ArrayList<String> selectedCartItems, boolean isOpen) {
		this.selectedCartItems = new ArrayList<>();
		this.selectedCartItems = selectedCartItems;

		if (this.selectedCartItems.size() > 0) {
			if (this.layoutFront.getVisibility() == View.VISIBLE) {
				showBackLayout();
			}

			if (this.layoutHeader.getVisibility() == View.GONE && isOpen && this.selectedCartItems.size() == 1) {
				this.layoutHeader.setVisibility(View.VISIBLE);
				AppConstant.expand(this.layoutHeader);
			}

			try {
				double _sumAvgPrice = 0, _sumCPrice = 0, _sumCts = 0, dis;
				selectedItemArray = new JSONArray();
				stockId = "";
				String availablestatus;
				for (int i = 0; i < this.selectedCartItems.size(); i++) {
					try {
						JSONObject stockObj = new JSONObject(diamondList.get(Integer.parseInt(this.selectedCartItems.get(i))));
						selectedItemArray.put(stockObj);
						stockId += ((stockObj.has("ID") && !stockObj.isNull("ID")) ? stockObj.getString("ID") : "") + ",";

						// Deal/offer eligibility follows the availability status of the first stone,
						// and of every further stone while a deal is still possible
						if (i == 0 || deal_case) {
							availablestatus = (stockObj.has("availablestatus") && !stockObj.isNull("availablestatus")) ? stockObj.getString("availablestatus") : "";
							if (!availablestatus.equals("") && !availablestatus.equalsIgnoreCase("In show") && !availablestatus.equalsIgnoreCase("In discussion")) {
								deal_case = true;
								if ((stockObj.has("CanBargain") && !stockObj.isNull("CanBargain")) && stockObj.getBoolean("CanBargain")) {
									offer_case = true;
								} else {
									offer_case = false;
								}
							} else {
								deal_case = false;
								offer_case = false;
							}
						}

						double price, carat;
						carat = (stockObj.has("size") && !stockObj.isNull("size")) ? stockObj.getDouble("size") : 0;
						price = (stockObj.has("rapnetcaratprice") && !stockObj.isNull("rapnetcaratprice")) ? stockObj.getDouble("rapnetcaratprice") : 0;
						double crapn = (stockObj.has("C_rapnetprice") && !stockObj.isNull("C_rapnetprice")) ? stockObj.getDouble("C_rapnetprice") : 0;

						try {
							_sumCts += Double.valueOf(String.valueOf(BigDecimal.valueOf(carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
							_sumAvgPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(price * carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

							Log.e("avgPrice", "" + _sumAvgPrice);
							_sumCPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(crapn * carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
							Log.e("C_avgPrice", "" + _sumCPrice);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				stockId = !stockId.equals("") ? stockId.substring(0, stockId.length() - 1) : "";

				double backDisc = Double.valueOf(getRoundValue(((_sumCPrice / _sumAvgPrice) * 100) - 100));
				Log.e("backDisc", backDisc + "");

				double online = Double.valueOf(getRoundValue(UserDataPreferences.getOnlineDiscount(mainActivity)));
				double cash = Double.valueOf(getRoundValue(UserDataPreferences.getCashDiscount(mainActivity)));
				double customer = Double.valueOf(getRoundValue(UserDataPreferences.getCustomerDiscount(mainActivity)));

				txtNoOfStone.setText(this.selectedCartItems.size() + "");
				txtTotalCarat.setText(getRoundValue(_sumCts));
				AppConstant.setCurrencyText(mainActivity, txtAvgPrice, Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));
				Log.e("txtAvgPrice", "" + Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));

				AppConstant.setCurrencyText(mainActivity, txtRapPrice, Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));
				Log.e("txtAvgPrice", "" + Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));

				double fPrice = ((Double.valueOf(getRoundValue(_sumAvgPrice))) * (100 + backDisc) / (_sumCts * 100));
				Log.e("finalAmount", "" + fPrice);

				dealPcs = this.selectedCartItems.size();
				dealCts = _sumCts;
				dealRapPrice = _sumAvgPrice / _sumCts;
				dealPrice = fPrice;
				dealDiscount = backDisc;

				AppConstant.setCurrencyText(mainActivity, txtOtherPrice, Double.valueOf(getRoundValue(fPrice)));
				txtBackDisc.setText(getRoundValue(backDisc));
				txtOnline.setText(getRoundValue(online));
				fPrice = (((fPrice * (100 + online) / 100) * (100 + cash) / 100) * (100 + customer) / 100);
				double totalAmt = fPrice * _sumCts;
				Double[] alertArr = UserDataPreferences.getVolumeDiscountAlert(mainActivity, UserDataPreferences.getPastPurchase(mainActivity) + totalAmt);
				if (alertArr != null) {
					if (UserDataPreferences.isIndianCurrency(mainActivity)) {
						alertMsgView.show("You will be eligible for an extra " + getRoundValue(alertArr[0]) + "% discount, if your minimum amount is equal or greater than \u20B9" + getRoundValue(Double.valueOf(getRoundValue(alertArr[1])) * UserDataPreferences.getDollarValue(mainActivity)), "Message", 5 * 1000, 2);
					} else {
						alertMsgView.show("You will be eligible for an extra " + getRoundValue(alertArr[0]) + "% discount, if your minimum amount is equal or greater than $" + getRoundValue(alertArr[1]), "Message", 5 * 1000, 2);
					}
				}

				dis = -Double.valueOf(getRoundValue(UserDataPreferences.getVolumeDiscount(mainActivity, totalAmt + UserDataPreferences.getPastPurchase(mainActivity).doubleValue())));
				txtVolumeDisc.setText(getRoundValue(dis));
				fPrice = fPrice * (100 + dis) / 100;

				AppConstant.setCurrencyText(mainActivity, txtPricePerCarat, Double.valueOf(getRoundValue(fPrice)));
				AppConstant.setCurrencyText(mainActivity, txtTotalAmount, Double.valueOf(getRoundValue(fPrice)) * _sumCts);
				txtDiscount.setText(getRoundValue(((100 * fPrice * _sumCts) / (_sumAvgPrice)) + -100) + " %");

				if (deal_case) {
					if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= _sumCts && UserDataPreferences.getSysConfig(mainActivity, "MinStoneForDiscussion") <= this.selectedCartItems.size() && UserDataPreferences.getSysConfig(mainActivity, "TotalminAmountForDeal") <= (Double.valueOf(getRoundValue(fPrice)) * _sumCts)) {
						deal_case = true;
						offer_case = false;
					} else {
						deal_case = false;
						if (offer_case) {
							if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= _sumCts) {
								offer_case = true;
							} else {
								offer_case = false;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			txtNoOfStone.setText("0");
			txtTotalCarat.setText("0.00");
			txtAvgPrice.setText("0.00");
			txtRapPrice.setText("0.00");
			txtOtherPrice.setText("0.00");
			txtBackDisc.setText("0.00");
			txtOnline.setText("0.00");
			txtVolumeDisc.setText("0.00");
			txtPricePerCarat.setText("0.00");
			txtTotalAmount.setText("0.00");
			txtDiscount.setText("0.00 %");
			isShowBackLayout = false;

			if (this.layoutFront.getVisibility() == View.GONE) {
				showBackLayout();
			}

			if (this.layoutHeader.getVisibility() == View.VISIBLE) {
				AppConstant.collapse(this.layoutHeader);
			}
		}
	}


	private String getRoundValue(Double value) {
		try {
			return String.valueOf(BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			default:
				if (!onlyUnchecked3X) {
					if (isChecked) {
						if (buttonView.getId() == R.id.checkboxCutOuter) {
							checkboxCut3X.setChecked(true);
						}

						buttonView.setTextColor(Color.WHITE);

						if (buttonView.getId() == R.id.checkboxCut3X) {
							checkboxCutOuter.setChecked(true);

							checkboxCutEX.setChecked(true);
							checkboxPolishEX.setChecked(true);
							checkboxSymmetryEX.setChecked(true);
						}

						if ((buttonView.getId() == R.id.checkboxCutEX || buttonView.getId() == R.id.checkboxPolishEX || buttonView.getId() == R.id.checkboxSymmetryEX)
								&& checkboxCutEX.isChecked() && checkboxPolishEX.isChecked() && checkboxSymmetryEX.isChecked()) {
							checkboxCut3X.setChecked(true);
						}

					} else {
						if (buttonView.getId() == R.id.checkboxCutOuter) {
							checkboxCut3X.setChecked(false);
						}

						buttonView.setTextColor(Color.BLACK);

						if (buttonView.getId() == R.id.checkboxCut3X) {
							checkboxCutOuter.setChecked(false);

							onlyUnchecked3X = true;
							checkboxCutEX.setTextColor(Color.BLACK);
							checkboxCutEX.setChecked(false);
							onlyUnchecked3X = true;
							checkboxPolishEX.setTextColor(Color.BLACK);
							checkboxPolishEX.setChecked(false);
							onlyUnchecked3X = true;
							checkboxSymmetryEX.setTextColor(Color.BLACK);
							checkboxSymmetryEX.setChecked(false);
						}

						if (!onlyUnchecked3X) {
							if (buttonView.getId() == R.id.checkboxCutEX || buttonView.getId() == R.id.checkboxPolishEX || buttonView.getId() == R.id.checkboxSymmetryEX) {
								if (checkboxCut3X.isChecked()) {
									onlyUnchecked3X = true;
									checkboxCut3X.setTextColor(Color.BLACK);
									checkboxCut3X.setChecked(false);
									checkboxCutOuter.setChecked(false);
								}
							}
						}
					}
				} else {
					onlyUnchecked3X = false;
				}

				for (int i = 1; i < cutCheckBoxList.size(); i++) {
					cutCheckBoxList.get(i).isChecked();
				}

				break;
			case R.id.checkLetestListing:
			case R.id.checkInShow:
			case R.id.checkHeartAndArrowS:
			case R.id.checkNoBgm:
				setAdvanceFilterCount();
				break;


		}
	}

	private void bindFilterDiscription(String discription, String discriptionName) {
		if (discription != null && !discription.equals("")) {
			if (filterDiscription.equals("All Diamonds")) {
				filterDiscription = discriptionName + discription + "    ";
			} else {
				filterDiscription += (discriptionName + discription + "    ");
			}
		}
	}


}
