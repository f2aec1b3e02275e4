/*
 * Shows a diamond's cut measurements, lab and media links, read from the JSON object of the
 * hosting DiamondDetailActivity, and opens the lab certificate, image or video when the user taps
 * them. The host is stored when the fragment attaches. onCreateView binds the views and calls
 * setDetails, which fills the text and records certUrl, image and imageVideo; setLabImage picks
 * the certificate type that onClick later switches on. For type 2 the certificate is a PDF fetched
 * by DownloadAttachmentTask, after a storage permission check where needed, and then handed to
 * PdfviewActivity. The fields that setDetails writes are read later by onClick and the task, so
 * setDetails must run before any tap.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.PermissionUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;

import static java.math.BigDecimal.ROUND_HALF_EVEN;

public class ParameterFragment extends Fragment implements View.OnClickListener{
    private TextView txtMeasurementsValue,txtDepthValue,txtTableValue,txtCrownAngleValue,txtPavilionAngleValue,txtGirdlePerValue,txtCrownHeightPerValue,
            txtPavilionDepthPerValue,txtGirdleValue,txtCuletSizeValue,txtInscriptionValue,
             txtLabCommentLine,txtLabName;
    private LinearLayout linViewDownload,layoutViewCert,layoutLabComment;
    /**
     * -1 means no certificate link was chosen; onClick's switch only matches 0, 1 and 2, so with
     * any other value a tap on the certificate row does nothing.
     */
    private int certficateType = -1;
    private ImageView imgLab,imgImage,imgVideo;
    private DiamondDetailActivity diamondDetailActivity;

    /**
     * An empty string stands for "no link"; onClick skips opening the certificate while certUrl is
     * empty.
     */
    private String certUrl = "";
    private String image = "";
    private String imageVideo = "";

    private Double depth,table,girdlePer,crownHeight,pavilionDepth;

    public ParameterFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttachToContext is called from here only below API 23; on newer releases the host is
        // stored by onAttach(Context) alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        // setDetails reads diamondDetailActivity.jsonObject, so it relies on this assignment
        // having happened before onCreateView.
        if (context instanceof DiamondDetailActivity) {
            diamondDetailActivity = (DiamondDetailActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parameter_fragment_activity, container, false);
        // A JSONException from getDouble or getString on a value of the wrong type is caught here,
        // and the view is still returned, with every field after the failing one left unfilled.
        try{
            initializeView(view);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  view;
    }

    private void initializeView(View view) throws  JSONException {
        txtMeasurementsValue = view.findViewById(R.id.txtMeasurementsValue);
        txtDepthValue = view.findViewById(R.id.txtDepthValue);
        txtTableValue = view.findViewById(R.id.txtTableValue);
        txtCrownAngleValue = view.findViewById(R.id.txtCrownAngleValue);
        txtPavilionAngleValue = view.findViewById(R.id.txtPavilionAngleValue);
        txtGirdlePerValue = view.findViewById(R.id.txtGirdlePerValue);
        txtCrownHeightPerValue = view.findViewById(R.id.txtCrownHeightPerValue);
        txtPavilionDepthPerValue = view.findViewById(R.id.txtPavilionDepthPerValue);
        txtGirdleValue = view.findViewById(R.id.txtGirdleValue);
        txtCuletSizeValue = view.findViewById(R.id.txtCuletSizeValue);
        txtInscriptionValue = view.findViewById(R.id.txtInscriptionValue);
        txtLabCommentLine = view.findViewById(R.id.txtLabCommentLine);

        imgLab = view.findViewById(R.id.imgLab);
        txtLabName = view.findViewById(R.id.txtLabName);


        linViewDownload = view.findViewById(R.id.linViewDownload);
        layoutViewCert =  view.findViewById(R.id.layoutViewCert);
        layoutLabComment = view.findViewById(R.id.layoutLabComment);
        linViewDownload.setOnClickListener(this);

        imgImage = view.findViewById(R.id.imgImage);
        imgVideo = view.findViewById(R.id.imgVideo);
        linViewDownload.setOnClickListener(this);
        imgImage.setOnClickListener(this);
        imgVideo.setOnClickListener(this);

        // setDetails must run first, because it decides whether imgImage and imgVideo are visible,
        // and the next two lines copy that state.
        setDetails();
        // Each caption takes its icon's visibility, so a hidden image or video icon also hides its
        // label.
        view.findViewById(R.id.txtImage).setVisibility(imgImage.getVisibility());
        view.findViewById(R.id.txtVideo).setVisibility(imgVideo.getVisibility());
    }


    private void setDetails() throws JSONException {

        // A missing, null or zero value shows a dash. Other values are rounded to two decimals
        // with half-even rounding: 61.235 becomes 61.24 and 61.225 becomes 61.22.
        this.depth = (diamondDetailActivity.jsonObject.has("depthpercent") && !diamondDetailActivity.jsonObject.isNull("depthpercent")) ? diamondDetailActivity.jsonObject.getDouble("depthpercent") : 0;
        if(depth == 0){
            txtDepthValue.setText("-");
        } else{
            txtDepthValue.setText(String.valueOf(BigDecimal.valueOf(depth).setScale(2, ROUND_HALF_EVEN)));
        }

        this.table = (diamondDetailActivity.jsonObject.has("tablepercent") && !diamondDetailActivity.jsonObject.isNull("tablepercent")) ? diamondDetailActivity.jsonObject.getDouble("tablepercent") : 0;
        if(table == 0){
            txtTableValue.setText("-");
        } else{
            txtTableValue.setText(String.valueOf(BigDecimal.valueOf(table).setScale(2, ROUND_HALF_EVEN)));
        }

        // A missing key shows a dash, but a key that is present with a null value shows empty
        // text.
        txtMeasurementsValue.setText((diamondDetailActivity.jsonObject.has("measurements")) ? ((diamondDetailActivity.jsonObject.isNull("measurements") ? "" : diamondDetailActivity.jsonObject.getString("measurements"))) : "-");
        // For girdle, crown height and pavilion depth, a missing, null or zero value leaves the
        // text empty rather than showing a dash.
        this.girdlePer = (diamondDetailActivity.jsonObject.has("GirdlePercent") && !diamondDetailActivity.jsonObject.isNull("GirdlePercent")) ? diamondDetailActivity.jsonObject.getDouble("GirdlePercent") : 0;
        if(girdlePer == 0){
            txtGirdlePerValue.setText("");
        } else{
            txtGirdlePerValue.setText(String.valueOf(BigDecimal.valueOf(girdlePer).setScale(2, ROUND_HALF_EVEN)));
        }

        this.crownHeight = (diamondDetailActivity.jsonObject.has("CrownHeight") && !diamondDetailActivity.jsonObject.isNull("CrownHeight")) ? diamondDetailActivity.jsonObject.getDouble("CrownHeight") : 0;
        if(crownHeight == 0){
            txtCrownHeightPerValue.setText("");
        } else{
            txtCrownHeightPerValue.setText(String.valueOf(BigDecimal.valueOf(crownHeight).setScale(2, ROUND_HALF_EVEN)));
        }

        this.pavilionDepth = (diamondDetailActivity.jsonObject.has("PavilionDepth") && !diamondDetailActivity.jsonObject.isNull("PavilionDepth")) ? diamondDetailActivity.jsonObject.getDouble("PavilionDepth") : 0;
        if (pavilionDepth == 0 ){
            txtPavilionDepthPerValue.setText("");
        } else {
            txtPavilionDepthPerValue.setText(String.valueOf(BigDecimal.valueOf(pavilionDepth).setScale(2, ROUND_HALF_EVEN)));

        }
        // These fields follow the measurements rule: a dash when the key is missing, empty text
        // when its value is null. getString also accepts a number and returns its text form.
        txtCrownAngleValue.setText((diamondDetailActivity.jsonObject.has("CrownAngle")) ? (diamondDetailActivity.jsonObject.isNull("CrownAngle") ? "" : diamondDetailActivity.jsonObject.getString("CrownAngle")) : "-");
        txtPavilionAngleValue.setText((diamondDetailActivity.jsonObject.has("PavilionAngle")) ? ((diamondDetailActivity.jsonObject.isNull("PavilionAngle")) ? "" : diamondDetailActivity.jsonObject.getString("PavilionAngle")) : "-");
        txtGirdleValue.setText((diamondDetailActivity.jsonObject.has("GirdleThick")) ? ((diamondDetailActivity.jsonObject.isNull("GirdleThick")) ? "" : diamondDetailActivity.jsonObject.getString("GirdleThick")):"-");
        txtCuletSizeValue.setText((diamondDetailActivity.jsonObject.has("CuletSize")) ? ((diamondDetailActivity.jsonObject.isNull("CuletSize")) ? "" : diamondDetailActivity.jsonObject.getString("CuletSize")):"-");
        txtInscriptionValue.setText((diamondDetailActivity.jsonObject.has("Incription")) ? ((diamondDetailActivity.jsonObject.isNull("Incription")) ? "" : diamondDetailActivity.jsonObject.getString("Incription")):"-");
        txtLabCommentLine.setText((diamondDetailActivity.jsonObject.has("KeyToSymbols")) ? ((diamondDetailActivity.jsonObject.isNull("KeyToSymbols")) ? "" : diamondDetailActivity.jsonObject.getString("KeyToSymbols")) :"-");

        // A missing key and a null value both become "-", which the check below treats as "no
        // lab".
        String labName = (!(diamondDetailActivity.jsonObject.has("lab")) || (diamondDetailActivity.jsonObject.isNull("lab")))? "-" : diamondDetailActivity.jsonObject.getString("lab");
        txtLabName.setText(labName);

        // With no lab, the certificate row and the lab comment are hidden and setLabImage is
        // skipped, so certficateType stays -1. An empty lab name is not "-", so it goes to
        // setLabImage, which hides layoutViewCert.
        if(!labName.equals("-")){
            setLabImage(imgLab,labName);
        }else{
            linViewDownload.setVisibility(View.GONE);
            layoutLabComment.setVisibility(View.GONE);
        }
        // A missing, null or empty link hides the icon; onClick passes image or imageVideo on
        // exactly as stored here.
        this.image = (!(diamondDetailActivity.jsonObject.has("ImageLink")))? "" : ((diamondDetailActivity.jsonObject.isNull("ImageLink"))?"":diamondDetailActivity.jsonObject.getString("ImageLink"));
        if(image.equalsIgnoreCase("")){
            imgImage.setVisibility(View.GONE);
        }else {
            imgImage.setVisibility(View.VISIBLE);
        }
        this.imageVideo = (!(diamondDetailActivity.jsonObject.has("VideoLink")))? "" : ((diamondDetailActivity.jsonObject.isNull("VideoLink"))?"":diamondDetailActivity.jsonObject.getString("VideoLink"));
        if(imageVideo.equalsIgnoreCase("")){
            imgVideo.setVisibility(View.GONE);
        }else {
            imgVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the lab name, ignoring case, with three known names; each sets its logo and,
     * through setUrl, certificate type 0, 1 or 2. "OTHER" only sets a logo, so the type stays -1
     * and the row does nothing when tapped. An empty name hides layoutViewCert, and any other name
     * clears the logo with resource 0.
     */
    public void setLabImage(ImageView labImage, String labName)
    {
        if(labName.equalsIgnoreCase("GIA")) {
            labImage.setImageResource(R.drawable.gia);
            setUrl(0);
        } else if (labName.equalsIgnoreCase("HRD")) {
            labImage.setImageResource(R.drawable.hrd);
            setUrl(1);
        } else if (labName.equalsIgnoreCase("IGI")) {
            labImage.setImageResource(R.drawable.igi);
            setUrl(2);
        } else if (labName.equalsIgnoreCase("OTHER")){
            labImage.setImageResource(R.drawable.button_otherone);
        } else if(labName.equalsIgnoreCase("")){
            layoutViewCert.setVisibility(View.GONE);
        } else {
            labImage.setImageResource(0);
        }
    }

    /**
     * The type is stored before the URL is built. If CertificateNo is missing and getString
     * throws, the type is still set but certUrl keeps its earlier value (empty on the first call),
     * so onClick ignores the tap.
     */
    private void setUrl(int certType) {
        try {
            certficateType = certType;
            switch (certType)
            {
                case 0:
                    // Types 0 and 1 point at web report pages that onClick shows in KgWebView;
                    // type 1 also adds the stone size rounded by AppConstant.getRoundValue.
                    this.certUrl = "https://www.gia.edu/report-check?reportno=" + diamondDetailActivity.jsonObject.getString("CertificateNo");
                    Log.e("GIA", certUrl);
                    break;
                case 1:
                    this.certUrl = "http://www.hrdantwerplink.be/?record_number=" + diamondDetailActivity.jsonObject.getString("CertificateNo") + "&weight=" + AppConstant.getRoundValue(JSONData.getDouble(diamondDetailActivity.jsonObject,"size")) + "&L=";
                    break;
                case 2:
                    // The base address can be overridden by the system property dhruvilgems.igi.
                    // This URL names a PDF that DownloadAttachmentTask fetches, rather than a page
                    // to browse.
                    this.certUrl = System.getProperty("dhruvilgems.igi", "http://global.igiworldwide.com/") + "viewpdf.php?r=" + diamondDetailActivity.jsonObject.getString("CertificateNo");
                    Log.e("IGI", certUrl);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one onClick uses for its storage permission requests. The download
        // starts only when PermissionUtil.verifyPermissions accepts the results; any other code
        // goes to the superclass.
        if (requestCode == 1){
            // storage permission for the certificate download
            if (PermissionUtil.verifyPermissions(grantResults)) {
                new DownloadAttachmentTask().execute();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        // For the certificate row, types 0 and 1 open certUrl in KgWebView and type 2 downloads
        // the PDF. All three do nothing while certUrl is empty.
        if (view.getId() == R.id.linViewDownload) {

            switch (certficateType) {
                case 0:
                    if(!certUrl.equals("")) {
                        Intent intent = new Intent(getActivity(),KgWebView.class);
                        intent.putExtra("url",certUrl);
                        Log.e("GIA1", certUrl);
                        startActivity(intent);

                    }
                    break;
                case 1:
                    if(!certUrl.equals("")) {
                        Intent intent = new Intent(getActivity(),KgWebView.class);
                        intent.putExtra("url",certUrl);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    if(!certUrl.equals("")) {
                        // When AppConstant.isAndroid6 reports that runtime permissions apply,
                        // write access is checked first. If the user declined before, an
                        // indefinite snackbar asks again through its ok action; otherwise both
                        // storage permissions are requested at once. When access is already
                        // granted, the download starts at once; otherwise
                        // onRequestPermissionsResult starts it.
                        if(AppConstant.isAndroid6()){
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Snackbar.make(linViewDownload, "Storage permission is needed to access shared external storage.",
                                            Snackbar.LENGTH_INDEFINITE).setAction("ok", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Request the permission
                                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                        }
                                    }).show();
                                } else {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                }
                            } else {

                                new DownloadAttachmentTask().execute();
                            }
                        } else {
                            new DownloadAttachmentTask().execute();
                        }
                    }
                    break;
            }

        } else if (view.getId() == R.id.imgImage) {
            // The icon is visible only when image is non-empty, so this tap always forwards a
            // non-empty link.
            Intent intent = new Intent(getActivity(), VideoImageDisplayActivity.class);
            intent.putExtra("url", image);
            intent.putExtra("title","Diamond Image");
            startActivity(intent);
        } else if (view.getId() == R.id.imgVideo) {
            Intent intent = new Intent(getActivity(), VideoImageDisplayActivity.class);
            intent.putExtra("url", imageVideo);
            intent.putExtra("title","Diamond Video");
            startActivity(intent);
        }
    }


    /**
     * Downloads certUrl to cert.pdf in the .RAP folder on external storage, overwriting the
     * earlier file each time, then opens that fixed path in PdfviewActivity. The execute arguments
     * are never read; the URL comes from the fragment's certUrl field.
     */
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {

        /**
         * The dialog is built when the task object is created, using the activity the fragment has
         * at that moment.
         */
        CustomProgressDialog dialog  =  CustomProgressDialog.createProgressBar(getActivity());
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * thread's writes visible to onPostExecute.
         */
        boolean downloadSucceeded = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // The first connection only supplies the content length, which is -1 when the
                // server does not send it; the body is read through a second stream from
                // url.openStream().
                URL url = new URL(certUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // used to show a 0-100% progress
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());

                // mkdir creates only the last folder level, and its result is not checked; if the
                // folder is missing, FileOutputStream throws and the catch below handles it.
                String destinationDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.RAP";
                File destinationDirectoryFile = new File(destinationDirectory);
                if (!destinationDirectoryFile.exists()) {
                    destinationDirectoryFile.mkdir();
                }
                String destinationFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.RAP/cert.pdf";

                // Output stream
                output = new FileOutputStream(destinationFile);

                // Each read fills at most 1024 bytes and returns -1 at the end of the stream.
                // Progress uses a long total, so total * 100 cannot overflow: after 10240 of 51200
                // bytes it reports 20.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress.... (only when the server sent the length)
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                    if (lenghtOfFile > 0) Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }


                // Any exception before the loop finishes skips this line, so downloadSucceeded
                // stays false and onPostExecute shows the error dialog.
                downloadSucceeded = true;

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Every Exception lands here, including a malformed URL, network failures and
                // storage write errors.
                e.printStackTrace();
                // closing the streams a failed download left open
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            // The return value is not used; the outcome travels to onPostExecute through
            // downloadSucceeded.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // the screen was rotated or left meanwhile: its dialog went with its activity
            if (!isAdded()) {
                return;
            }
            // dismiss the dialog after the file was downloaded
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            if (downloadSucceeded) {
                Intent intent = new Intent(getActivity(), PdfviewActivity.class);
                // This path must match destinationFile in doInBackground, where the PDF was
                // written.
                intent.putExtra("file", Environment.getExternalStorageDirectory().getAbsolutePath() + "/.RAP/cert.pdf");
                startActivity(intent);
            } else {
                AppConstant.showSingleButtonAlertDialog(getActivity(), "Error", "An Unexpected error occured .Please try again.");
            }

        }

    }

}
