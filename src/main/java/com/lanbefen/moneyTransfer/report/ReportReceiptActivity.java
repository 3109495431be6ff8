/*
 * Shows a transfer receipt built from intent extras and can save a screenshot of it as a JPEG.
 * onCreate reads eight string extras, fills the bound text views and wires the download button.
 * saveReceiptImage captures the window's root view and writes it under external storage with a
 * time-stamped name. openImage then asks the system to view the file.
 */
package com.lanbefen.moneyTransfer.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.alert.AlertHelper;

import in.elneren.R;
import in.elneren.databinding.ActivityReportReceiptBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportReceiptActivity extends AppCompatActivity {

    ActivityReportReceiptBinding binding;

    // Saves a screenshot of the receipt screen to external storage and opens it
    private void saveReceiptImage() {
        // The time stamp keeps file names apart. Two saves within one second get the same name,
        // and the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            String mPath = Environment.getExternalStorageDirectory().toString()+"/Money Transfer Receipt(" + timeStamp + ") .jpg";

            View v = getWindow().getDecorView().getRootView();
            // The cache bitmap is copied before the cache is turned off, because turning it off
            // can release the bitmap the copy is made from.
            v.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // 100 is the top of JPEG's 0 to 100 quality range. Any failure from here back to the
            // capture is caught below, and no image is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openImage(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openImage(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(imageFile), "image/*");
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);

        AlertHelper messageDialog = new AlertHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Receipt");
        SpannableString s = new SpannableString("Receipt");
        // 7 is the length of "Receipt", so the white span covers the whole title.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        Intent inn = getIntent();
        Bundle bundles = inn.getExtras();
        // A missing extra reads as null. String.format then writes "null" into the two formatted
        // lines, while setText(null) leaves a view empty.
        String transfertype = bundles.getString("TransType");
        String transferno = bundles.getString("TxId");
        String accountno = bundles.getString("AccountNo");
        String amount = bundles.getString("Amount");
        String beneficiaryname = bundles.getString("BenifName");
        String beneficiarybank = bundles.getString("BankName");
        String transferredby = bundles.getString("SenderName");
        String transferdate = bundles.getString("PayDate");

        binding.txtTransferType.setText(String.format("Funds Transfer Through –: %s", transfertype));
        binding.txtMessage.setText(String.format("Your %s request has been initiated. To confirm transaction\nTransaction Ref No is %s", transfertype, transferno));
        binding.txtAccountNo.setText(accountno);
        binding.txtAmount.setText(amount);
        binding.txtBenifName.setText(beneficiaryname);
        binding.txtBankName.setText(beneficiarybank);
        binding.txtSenderName.setText(transferredby);
        binding.txtPayDate.setText(transferdate);

        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the capture so it is not in the screenshot. It stays
                // hidden afterwards.
                binding.btnDownload.setVisibility(View.GONE);
                saveReceiptImage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes back with the same custom slide animation as the report screen.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }
}
