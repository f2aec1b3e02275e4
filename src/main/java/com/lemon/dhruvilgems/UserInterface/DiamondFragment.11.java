package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.Adapter.LocationChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.AsynkTask.MailToOther;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowCaseFinishListener;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		DatePickerDialog.OnDateSetListener, TextWatcher {

	private MainActivity mainActivity;
	private Dialog mailDialog;
	private boolean lastCheckIsFancy;

	private ArrayList<CheckBox> cutCheckBoxList;

	private int selected_filterParam;
	private int final_selected_param;
	private ArrayList<String> strShapeList;
	private int strLocationList;
	private ArrayList<String> SizeGroupList;
	private ArrayList<String> strColorList;
	private ArrayList<String> strFancyColorList;
	private ArrayList<String> strFancyColorIntensityList;
	private ArrayList<String> strFancyColorOvertoneList;
	private ArrayList<String> strClarityList;
	private ArrayList<String> strLabList;
	private ArrayList<String> strCutList;
	private ArrayList<String> strPolishList;
	private ArrayList<String> strSymmetryList;
	private ArrayList<String> strFluorescenceList;
	private ArrayList<String> strAdvanceEdittextDataList;
	private ArrayList<FloatLabel> advanceFloatLableList;

	private MultipleChoiceAdapter adapterShape, adapterFancyColor, adapterFancyIntensity, adapterFancyOvertone, adapterColor,
			adapterClarity, adapterLab, adapterFluo;
	private LocationChoiceAdapter adapterLocation;
	private SizeMultipleChoiceAdapter adapterSize;

	private RadioButton radioColor, radioFancy;

	private Bookends<DiamondSwipeAdapter> mBookends;
	private CustomMessageView alertMsgView;

	private CheckBox checkLetestListing, checkInShow, checkHeartAndArrowS, checkNoBgm;
	private Button btFromGirdle, btToGirdle, btCuletCondition, btGirdleCondition, btTingle, btMilky, btFromDate, btToDate;

	private LinearLayout backLin1, backLin2, backLin3, backLin4, backLin5, backLin6, frontLin1, frontLin2, frontLin3, frontLin4,
			frontLin5, filterHeaderImgLayout;
	private TextView txtHeader3, txtHeader6;
	private RecyclerView diamondRecyclerView;
	private int totalItemCount;
	private Dialog wishListDialog;

	View action_filter;
	View itemSearch;
	private ArrayList<String> filterSelectedTingle;
	private ArrayList<String> filterSelectedMilky;
	private String strGirdleCondition;
	private String strMilky;
	private String strTinge;
	private ArrayList<String> selectedTingleList;
	private ArrayList<String> selectedMilkyList;

	private boolean IsLatestListing;
	private boolean IsShow;
	private boolean IsHandA;
	private boolean NOBGM;
	private String strGIRDLE_THICK_FROM;
	private String strGIRDLE_THICK_TO;
	private String strCULET_CONDITION_TO;
	private Calendar uploadFromCal;
	private Date uploadFromDate;
	private Calendar uploadToCal;
	private Date uploadToDate;
	private String UploadFromDate;
	private String UploadToDate;
	private Calendar filteredUploadFromCal;
	private Date filteredUploadFromDate;
	private Calendar filteredUploadToCal;
	private Date filteredUploadToDate;


	private void setFilterValueOnDialog() {
		selected_filterParam = new Integer(final_selected_param);

		Log.d("selected_filterParam==>" + selected_filterParam, "final_selected_param==>" + final_selected_param);

		adapterShape.setAdapterView(this.strShapeList);
		adapterSize.setAdapterView(this.SizeGroupList);
		adapterLocation.setAdapterView(this.strLocationList);

		if (lastCheckIsFancy) {
			radioFancy.setChecked(true);
		} else {
			radioColor.setChecked(true);
		}
		if (strColorList.size() > 0) {
			adapterColor.setAdapterView(this.strColorList);

		} else {
			mainActivity.fancyColorCount = strFancyColorList.size() + strFancyColorIntensityList.size()
					+ strFancyColorOvertoneList.size();
			adapterFancyColor.setAdapterView(this.strFancyColorList);
			adapterFancyIntensity.setAdapterView(this.strFancyColorIntensityList);
			adapterFancyOvertone.setAdapterView(this.strFancyColorOvertoneList);

		}

		adapterClarity.setAdapterView(this.strClarityList);
		adapterLab.setAdapterView(this.strLabList);

		// Checkboxes 1-4 are cut, 5-8 polish, 9-12 symmetry
		for (int i = 1; i < 5; i++) {
			if (strCutList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}
		for (int i = 5; i < 9; i++) {
			if (strPolishList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}
		for (int i = 9; i < 13; i++) {
			if (strSymmetryList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}

		adapterFluo.setAdapterView(this.strFluorescenceList);

		for (int i = 0; i < strAdvanceEdittextDataList.size(); i++) {
			advanceFloatLableList.get(i).getEditText().setText(strAdvanceEdittextDataList.get(i));
		}

		if (strGIRDLE_THICK_FROM != null) {
			btFromGirdle.setText(strGIRDLE_THICK_FROM);
		}

		if (strGIRDLE_THICK_TO != null) {
			btToGirdle.setText(strGIRDLE_THICK_TO);
		}

		if (strCULET_CONDITION_TO != null) {
			btCuletCondition.setText(strCULET_CONDITION_TO);
		}
		if (strGirdleCondition != null) {
			btGirdleCondition.setText(strGirdleCondition);
		}

		if (strTinge != null) {
			btTingle.setText(strTinge);
			selectedTingleList = new ArrayList<>();
			selectedTingleList.addAll(filterSelectedTingle);
		}

		if (strMilky != null) {
			btMilky.setText(strMilky);
			selectedMilkyList = new ArrayList<>();
			selectedMilkyList.addAll(filterSelectedMilky);
		}


		if (UploadFromDate != null && !(UploadFromDate.equals(getResources().getString(R.string.Select)))) {
			btFromDate.setText(UploadFromDate);

			uploadFromCal = Calendar.getInstance();
			uploadFromCal.setTimeInMillis(filteredUploadFromCal.getTimeInMillis());

			uploadFromDate = new Date();
			uploadFromDate.setTime(filteredUploadFromDate.getTime());
		}

		if (UploadToDate != null && !(UploadToDate.equals(getResources().getString(R.string.Select)))) {
			btToDate.setText(UploadToDate);
			uploadToCal = Calendar.getInstance();
			uploadToCal.setTimeInMillis(filteredUploadToCal.getTimeInMillis());
			uploadToDate = new Date();
			uploadToDate.setTime(filteredUploadToDate.getTime());
		}

		checkLetestListing.setChecked(IsLatestListing);
		checkInShow.setChecked(IsShow);
		checkHeartAndArrowS.setChecked(IsHandA);
		checkNoBgm.setChecked(NOBGM);

		setAdvanceFilterCount();
	}

	private void addFooter() {

		if (AppConstant.getProgressFooter(mainActivity) != null) {
			if (mBookends != null) {
				mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
				mBookends.notifyDataSetChanged();
				diamondRecyclerView.smoothScrollToPosition(totalItemCount);
			}
		}
	}

	private void removeFooter() {

		if (AppConstant.getProgressFooter(mainActivity) != null) {
			if (mBookends != null) {
				mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
				mBookends.notifyDataSetChanged();
			}
		}
	}

	public void updateConfirm(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("Success", msg, 5000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateCart(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("Addition to Cart does not Confirm your buy. Please add stone(s) to Confirm to Confirm.", msg, 5000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateTrack(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("", msg, 3000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showMailDialog(final String packetCode) {
		mailDialog = new Dialog(mainActivity, R.style.MyAppTheme);
		mailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mailDialog.setContentView(R.layout.mail_dialog);
		mailDialog.setCancelable(true);
		mailDialog.show();

		final EditText etMailAddress = (EditText) mailDialog.findViewById(R.id.etMailAddress);
		final EditText etMailMessage = (EditText) mailDialog.findViewById(R.id.etMailMessage);
		final EditText etMailSubject = (EditText) mailDialog.findViewById(R.id.etMailSubject);

		Button btnMailOk = (Button) mailDialog.findViewById(R.id.btnMailOk);

		btnMailOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppConstant.isNetworkAvailable(mainActivity)) {
					if (etMailAddress.getText().length() > 0 && etMailMessage.getText().length() > 0 && etMailSubject.getText().length() > 0) {
						String emailStr = etMailAddress.getText().toString();
						if (emailStr.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")) {
							new MailToOther(mainActivity, DiamondFragment.this, etMailMessage.getText().toString(), packetCode,
									etMailSubject.getText().toString(), etMailAddress.getText().toString()).execute();
						} else {
							alertMsgView.show("Please enter valid Email Address.", "Message", 2000, 1);
						}

					} else {
						alertMsgView.show("Please fill all the necessary fields.", "Message", 3000, 1);

					}
				} else {
					AppConstant.showNetworkError(mainActivity);
				}

			}
		});
	}

	public void updateMail(int responseCode, boolean result) {
		try {
			mailDialog.dismiss();
			if (responseCode == 200 && result) {
				alertMsgView.show("", "Email successfully sent", 3000, 0);
				if (mailDialog != null) {
					resetData();
				}
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show("An error occurred", "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showWishListStatus(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("", msg, 3000, 0);
				try {
					wishListDialog.dismiss();
				} catch (Exception e) {
					e.toString();
				}
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show("", msg, 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showcaseFrontBottom() {

		ShowcaseConfig showcaseconfig = new ShowcaseConfig();
		showcaseconfig.setDelay(10);
		MaterialShowcaseSequence FilterList = new MaterialShowcaseSequence(mainActivity, "frontbottom");
		FilterList.setConfig(showcaseconfig);
		FilterList.addSequenceItem(frontLin1, "Will show all Diamonds", "GOT IT");
		FilterList.addSequenceItem(frontLin2, "Will show Diamonds that are offer permitted", "GOT IT");
		FilterList.addSequenceItem(frontLin3, "Will show Diamonds that are under offer", "GOT IT");
		FilterList.addSequenceItem(frontLin4, "Will show Diamonds that are in Cart", "GOT IT");
		FilterList.addSequenceItem(frontLin5, "Will show Diamonds that are Newly Uploaded", "GOT IT");
		FilterList.start();
	}

	private void showcaseRecyclerView() {
		try {
			diamondRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					recycler.ShowcaseConfig showcaseconfig = new recycler.ShowcaseConfig();
					showcaseconfig.setDelay(20);

					recycler.MaterialShowcaseSequence FilterList = new recycler.MaterialShowcaseSequence(mainActivity, "Diamondrecycler",
							new ShowCaseFinishListener() {

								@Override
								public void onShowcaseFinished(boolean status, String id) {

									if (status == true && id.equals("Diamondrecycler")) {

									}
								}
							});
					FilterList.setConfig(showcaseconfig);
					View group = diamondRecyclerView.getChildAt(0);
					LinearLayout layoutRow = (LinearLayout) group.findViewById(R.id.layoutRow);

					int[] location = new int[2];
					layoutRow.getLocationInWindow(location);

					// Centre of the first row, used as the gesture hint position
					int midX = location[0] + (layoutRow.getWidth() / 2);
					int midY = location[1] + (layoutRow.getHeight() / 2);

					int activeStartX = location[0];
					int activeStartY = location[1];
					int activeEndX = layoutRow.getHeight() + location[1];

					int[] activationPoint = new int[4];

					activationPoint[0] = activeStartX;
					activationPoint[1] = activeStartY;
					activationPoint[2] = layoutRow.getWidth();
					activationPoint[3] = activeEndX;

					FilterList.addSequenceItem(diamondRecyclerView, "Click to select Diamond.", "GOT IT",
							new Point(midX, midY), activationPoint, 0, mainActivity.getResources().getDrawable(R.drawable.single_tap));
					FilterList.addSequenceItem(diamondRecyclerView, "Swipe from left to right to view Diamond Details.",
							"GOT IT", new Point(midX, midY), activationPoint, 0, mainActivity.getResources().getDrawable(
									R.drawable.swipe_left));
					FilterList.start();

					diamondRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showcaseBackBottom() {

		ShowcaseConfig showcaseconfig = new ShowcaseConfig();
		showcaseconfig.setDelay(10);
		MaterialShowcaseSequence FilterList = new MaterialShowcaseSequence(mainActivity, "backbottom");
		FilterList.setConfig(showcaseconfig);
		FilterList.addSequenceItem(backLin1, "Add Diamond(s) to Confirm.", "GOT IT");
		FilterList.addSequenceItem(backLin2, "Add Diamond(s) to Cart.", "GOT IT");
		FilterList.addSequenceItem(backLin3, "Add Diamond(s) to Track.", "GOT IT");
		FilterList.addSequenceItem(backLin4, "Use it to compare multiple Diamonds.", "GOT IT");
		FilterList.addSequenceItem(backLin5, "Use it to add your offer for Diamond(s).", "GOT IT");
		FilterList.addSequenceItem(backLin6, "Request mail for details of selected Diamond(s).", "GOT IT");
		FilterList.addSequenceItem(filterHeaderImgLayout, "Click to Hide/Show Calculator.", "GOT IT");

		FilterList.addSequenceItem(txtHeader3, "Click to Sort Diamonds using Cart", "GOT IT");
		FilterList.addSequenceItem(txtHeader6, "Click to Sort Diamonds using Discount", "GOT IT");

		FilterList.addSequenceItem(action_filter, "Click to Filter Diamonds", "GOT IT");

		FilterList.addSequenceItem(itemSearch, "Click to Search Diamonds", "GOT IT");
		FilterList.start();

	}
}
