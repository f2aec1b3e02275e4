/*
 * Renders each page of the PDF whose path arrives in the "file" extra into a bitmap, and adds one
 * ImageView per page, in page order, to linPdfPages. An IOException while opening or rendering
 * shows an error dialog instead.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;

import java.io.File;
import java.io.IOException;

public class PdfviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // the certificate ParameterFragment downloaded: one image per page
        LinearLayout linPdfPages = findViewById(R.id.linPdfPages);
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(getIntent().getStringExtra("file")), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Page sizes are in points, and the bitmap is twice that size: a 612 x 792 page
                // gives a 1224 x 1584 ARGB_8888 bitmap of about 7.8 MB.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // render draws the page content without filling the background, so the white fill
                // keeps empty page areas from staying transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView imageView = new ImageView(this);
                // Lets the ImageView size its bounds to the bitmap's aspect ratio instead of
                // keeping a fixed box.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                linPdfPages.addView(imageView);
            }
            renderer.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (descriptor != null) descriptor.close();
            } catch (IOException ignored) {
            }
            AppConstant.showSingleButtonAlertDialog(this, "Error", "An Unexpected error occured .Please try again.");
        }
    }
}
