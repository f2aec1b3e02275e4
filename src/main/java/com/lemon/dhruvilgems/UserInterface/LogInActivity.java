/*
 * Handles log-in and a sign-up dialog chain, and both send the user as JSON through UserTask.
 * Log-in posts the entered name, the password and the supplier radio's state. A successful reply
 * saves the user name, login status, supplier flag and token, then starts GetDiscountTask and
 * GetUserInfoTask, and openAleartBox asks about fingerprint log-in before opening MainActivity.
 * Sign-up runs GetLocationTask, then openCountryPopup stores a country and runs GetParameterTask,
 * openSalesPersonPopup stores a sales person, and openSignUpForm posts everything to the add-user
 * endpoint. country and salesPerson carry the earlier choices into the form, so the steps must run
 * in that order.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lemon.dhruvilgems.AsynkTask.GetDiscountTask;
import com.lemon.dhruvilgems.AsynkTask.GetLocationTask;
import com.lemon.dhruvilgems.AsynkTask.GetParameterTask;
import com.lemon.dhruvilgems.AsynkTask.GetUserInfoTask;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.TypefacedRadioButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LogInActivity extends AppCompatActivity {

    TypefacedRadioButton radioCustomer;
    TypefacedRadioButton radioSupplier;
    RadioGroup radioGrpTranslate;
    private EditText etUserName, etPassword;
    private CustomMessageView alertMsgView;
    /**
     * Set by the country and sales-person steps and read when the sign-up form is sent.
     */
    private String country, salesPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        alertMsgView = new CustomMessageView(this);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);

        // Any saved language other than zh, ignoring case, selects English.
        radioGrpTranslate.check(UserDataPreferences.getLanguage(this).equalsIgnoreCase("zh") ? R.id.radioChinese : R.id.radioEnglish);
        radioGrpTranslate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Saves the choice at once as zh or en.
                UserDataPreferences.setLanguage(LogInActivity.this, checkedId == R.id.radioChinese ? "zh" : "en");
            }
        });

        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is checked after trimming but the password as typed, so a password
                // of only spaces passes and is sent unchanged.
                if (etUserName.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
                    alertMsgView.show("Please enter user name and password.", "Message", 3000, 1);
                } else if (AppConstant.isNetworkAvailable(LogInActivity.this)) {
                    try {
                        // The body is {UserName, Password, IsSupplier}, and the supplier flag
                        // comes from the radio button.
                        new UserTask(Constants.api_login, new JSONObject().put("UserName", etUserName.getText().toString().trim())
                                .put("Password", etPassword.getText().toString()).put("IsSupplier", radioSupplier.isChecked())).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppConstant.showNetworkError(LogInActivity.this);
                }
            }
        });

        Button btnSignUp = findViewById(R.id.btnSignUp);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.isNetworkAvailable(LogInActivity.this)) {
                    // Sign-up step 1 fetches locations before any dialog opens.
                    new GetLocationTask(LogInActivity.this, true, LogInActivity.this).execute();
                } else {
                    AppConstant.showNetworkError(LogInActivity.this);
                }
            }
        });
    }

    /**
     * Sign-up, step 1: the countries saved by GetLocationTask
     */
    public void openCountryPopup() throws JSONException {
        // An empty country list counts as a failed fetch and stops sign-up.
        final ArrayList<String> countries = UserDataPreferences.getCountryCode(this);
        if (countries.isEmpty()) {
            AppConstant.unableConnectServer(this);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Select your country")
                .setItems(countries.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same list passed to setItems, so it maps straight back
                        // to the country string.
                        country = countries.get(which);
                        // Step 2 fetches parameters only after a country is chosen.
                        new GetParameterTask(LogInActivity.this, true, LogInActivity.this).execute();
                    }
                })
                .show();
    }

    /**
     * Sign-up, step 2: the sales persons (KeyPerson) saved by GetParameterTask
     */
    public void openSalesPersonPopup() throws JSONException {
        // Only keyPerson[1] is used, both as the dialog items and as the stored choice; null
        // counts as a failed fetch.
        final ArrayList<String>[] keyPerson = UserDataPreferences.getKeyPerson(this);
        if (keyPerson == null) {
            AppConstant.unableConnectServer(this);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Select your sales person")
                .setItems(keyPerson[1].toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        salesPerson = keyPerson[1].get(which);
                        openSignUpForm();
                    }
                })
                .show();
    }

    /**
     * Builds the form in code: keys and hints are parallel arrays, so field i carries hint i and
     * is sent under keys[i].
     */
    private void openSignUpForm() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final String[] keys = {"FirstName", "CompanyName", "EmailId", "MobileNo", "UserName", "Password"};
        String[] hints = {"Name", "Company", "Email", "Mobile", "User name", "Password"};
        final EditText[] fields = new EditText[keys.length];
        for (int i = 0; i < keys.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            form.addView(fields[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle("Sign up")
                .setView(form)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Sign up", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Country, KeyPerson and IsSupplier go in first, then the loop adds
                            // the six fields, giving e.g.
                            // {"Country":...,"KeyPerson":...,"IsSupplier":false,"FirstName":...,...,"Password":...}.
                            JSONObject user = new JSONObject().put("Country", country).put("KeyPerson", salesPerson).put("IsSupplier", radioSupplier.isChecked());
                            for (int i = 0; i < keys.length; i++) {
                                // Every field is required; the first blank one shows a message and
                                // sends nothing.
                                if (fields[i].getText().toString().trim().length() == 0) {
                                    alertMsgView.show("Please fill all the necessary fields.", "Message", 3000, 1);
                                    return;
                                }
                                user.put(keys[i], fields[i].getText().toString().trim());
                            }
                            if (AppConstant.isNetworkAvailable(LogInActivity.this))
                                new UserTask(Constants.api_add_user, user).execute();
                            else
                                AppConstant.showNetworkError(LogInActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * GetUserInfoTask calls this once the user's info is saved
     */
    public void openAleartBox() {
        // Not cancelable, so the user must pick Yes or No, and both paths end in openMain.
        new AlertDialog.Builder(this)
                .setTitle("Fingerprint")
                .setMessage("Do you want to log in with your fingerprint next time?")
                .setCancelable(false)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMain(false);
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMain(true);
                    }
                })
                .show();
    }

    /**
     * Saves the fingerprint choice, opens MainActivity and finishes this activity so Back doesn't
     * return to log-in.
     */
    private void openMain(boolean fingerPrint) {
        UserDataPreferences.saveLoginFingerPrint(this, fingerPrint);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Log-in (authenticate) or sign-up (AddUser): both post the user as JSON and answer {"Key","Value"}
     */
    private class UserTask extends AsyncTask<Void, Void, Void> {

        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(LogInActivity.this);
        private final String endpoint;
        private final JSONObject user;
        private int responseCode;
        /**
         * Starts empty so a failed request or parse reads as Key false and an empty Value.
         */
        private JSONObject reply = new JSONObject();

        UserTask(String endpoint, JSONObject user) {
            this.endpoint = endpoint;
            this.user = user;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // result[0] holds the status code and result[1] the reply body.
                String[] result = new JSONParser(LogInActivity.this).sendPostReq(Constants.api + endpoint, user.toString());
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200)
                    reply = new JSONObject(result[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Errors from dismissing are caught so the reply is still handled.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseCode != 200) {
                AppConstant.unableConnectServer(LogInActivity.this);
            } else if (!reply.optBoolean("Key") || endpoint.equals(Constants.api_add_user)) {
                alertMsgView.show(reply.optString("Value"), "Message", 3000, 1);
                // Only a successful sign-up reaches this, putting the new user name into the
                // log-in field.
                if (reply.optBoolean("Key"))
                    etUserName.setText(user.optString("UserName"));
            } else {
                // Log-in accepted: the user name comes from the request that was sent, the
                // supplier flag and token from the reply.
                UserDataPreferences.saveUserName(LogInActivity.this, user.optString("UserName"));
                UserDataPreferences.saveLoginStatus(LogInActivity.this, true);
                UserDataPreferences.saveIsSupplier(LogInActivity.this, reply.optBoolean("IsSupplier"));
                UserDataPreferences.saveToken(LogInActivity.this, reply.optString("Token"));
                // Runs on the thread pool so it doesn't queue behind GetUserInfoTask on the serial
                // executor.
                new GetDiscountTask(LogInActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GetUserInfoTask(LogInActivity.this, LogInActivity.this).execute();
            }
        }
    }
}
