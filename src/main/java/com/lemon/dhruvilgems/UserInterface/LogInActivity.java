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

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class LogInActivity extends AppCompatActivity {

    TypefacedRadioButton radioCustomer;
    TypefacedRadioButton radioSupplier;
    RadioGroup radioGrpTranslate;
    private EditText etUserName, etPassword;
    private CustomMessageView alertMsgView;
    private String countryCode, salesPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        alertMsgView = new CustomMessageView(this);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);

        radioGrpTranslate.check(UserDataPreferences.getLanguage(this).equalsIgnoreCase("zh") ? R.id.radioChinese : R.id.radioEnglish);
        radioGrpTranslate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                UserDataPreferences.setLanguage(LogInActivity.this, checkedId == R.id.radioChinese ? "zh" : "en");
            }
        });

        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etUserName.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
                    alertMsgView.show("Please enter user name and password.", "Message", 3000, 1);
                } else if (AppConstant.isNetworkAvailable(LogInActivity.this)) {
                    new LoginTask(etUserName.getText().toString().trim(), etPassword.getText().toString(), radioCustomer.isChecked()).execute();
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
        String location = UserDataPreferences.getLocation(this);
        if (location == null) {
            AppConstant.unableConnectServer(this);
            return;
        }
        final JSONArray countries = new JSONArray(location);
        final ArrayList<String> codes = UserDataPreferences.getCountryCode(this);
        String[] names = new String[countries.length()];
        for (int i = 0; i < countries.length(); i++) {
            JSONObject country = countries.getJSONObject(i);
            names[i] = country.has("Value") && !country.isNull("Value") ? country.getString("Value") : country.getString("Key");
        }
        new AlertDialog.Builder(this)
                .setTitle("Select your country")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countryCode = codes.get(which);
                        new GetParameterTask(LogInActivity.this, true, LogInActivity.this).execute();
                    }
                })
                .show();
    }

    /**
     * Sign-up, step 2: the sales persons (KeyPerson) saved by GetParameterTask
     */
    public void openSalesPersonPopup() throws JSONException {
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
                        salesPerson = keyPerson[0].get(which);
                        openSignUpForm();
                    }
                })
                .show();
    }

    private void openSignUpForm() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText[] fields = new EditText[5];
        String[] hints = {"Name", "Company", "Email", "User name", "Password"};
        for (int i = 0; i < fields.length; i++) {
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
                        for (EditText field : fields) {
                            if (field.getText().toString().trim().length() == 0) {
                                alertMsgView.show("Please fill all the necessary fields.", "Message", 3000, 1);
                                return;
                            }
                        }
                        if (AppConstant.isNetworkAvailable(LogInActivity.this)) {
                            new AddUserTask(fields[0].getText().toString().trim(), fields[1].getText().toString().trim(), fields[2].getText().toString().trim(),
                                    fields[3].getText().toString().trim(), fields[4].getText().toString()).execute();
                        } else {
                            AppConstant.showNetworkError(LogInActivity.this);
                        }
                    }
                })
                .show();
    }

    /**
     * GetUserInfoTask calls this once the user's info is saved
     */
    public void openAleartBox() {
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

    private void openMain(boolean fingerPrint) {
        UserDataPreferences.saveLoginFingerPrint(this, fingerPrint);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private class LoginTask extends AsyncTask<Void, Void, Void> {

        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(LogInActivity.this);
        private final String userName, password;
        private final boolean isCustomer;
        private int responseCode;
        private boolean key, isSupplier;
        private String value = "", token;

        LoginTask(String userName, String password, boolean isCustomer) {
            this.userName = userName;
            this.password = password;
            this.isCustomer = isCustomer;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String[] result = new JSONParser(LogInActivity.this).sendPostReq(Constants.api + Constants.api_login + "?userName=" + URLEncoder.encode(userName, "UTF-8")
                        + "&password=" + URLEncoder.encode(password, "UTF-8") + "&isCustomer=" + isCustomer);
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200) {
                    JSONObject object = new JSONObject(result[1]);
                    key = object.getBoolean("Key");
                    value = object.getString("Value");
                    token = object.has("Token") && !object.isNull("Token") ? object.getString("Token") : null;
                    isSupplier = object.has("IsSupplier") && !object.isNull("IsSupplier") ? object.getBoolean("IsSupplier") : !isCustomer;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseCode == 200 && key) {
                // saveUserName clears the authentication file, so it goes first
                UserDataPreferences.saveUserName(LogInActivity.this, userName);
                UserDataPreferences.saveLoginStatus(LogInActivity.this, true);
                UserDataPreferences.saveIsSupplier(LogInActivity.this, isSupplier);
                UserDataPreferences.saveToken(LogInActivity.this, token);
                new GetDiscountTask(LogInActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GetUserInfoTask(LogInActivity.this, LogInActivity.this).execute();
            } else if (responseCode != 200) {
                AppConstant.unableConnectServer(LogInActivity.this);
            } else {
                alertMsgView.show(value, "Message", 3000, 1);
            }
        }
    }

    private class AddUserTask extends AsyncTask<Void, Void, Void> {

        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(LogInActivity.this);
        private final String name, company, email, userName, password;
        private int responseCode;
        private boolean key;
        private String value = "";

        AddUserTask(String name, String company, String email, String userName, String password) {
            this.name = name;
            this.company = company;
            this.email = email;
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONStringer jsonData = new JSONStringer().object().key("Name").value(name).key("CompanyName").value(company).key("EmailId").value(email)
                        .key("UserName").value(userName).key("Password").value(password).key("CountryCode").value(countryCode)
                        .key("KeyPerson").value(salesPerson).key("IsCustomer").value(radioCustomer.isChecked()).endObject();
                String[] result = new JSONParser(LogInActivity.this).sendPostReq(Constants.api + Constants.api_add_user, jsonData.toString());
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200) {
                    JSONObject object = new JSONObject(result[1]);
                    key = object.getBoolean("Key");
                    value = object.getString("Value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseCode != 200) {
                AppConstant.unableConnectServer(LogInActivity.this);
            } else {
                alertMsgView.show(value, "Message", 3000, 1);
                if (key)
                    etUserName.setText(userName);
            }
        }
    }
}
