/*
 * Displays a single money transfer receipt and turns it into a shareable image. onCreate stores
 * the bill number from the launching intent in the shared static ReceiptSession, then asks
 * MoneyTransferReceiptPresenter to validate it. The presenter calls back fetchReceipt, which fills
 * the fields with placeholders, shows progress and starts loadReceipt. Replies come back through
 * showReceipt, showNoData, showError or errorAlert, which fill the fields, show an alert, or both.
 * The Save and Share buttons hide themselves, capture the window to a JPEG in the app's external
 * files directory and open it in a viewer or share chooser; onResume makes them visible again.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.ReceiptSession;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.MoneyTransferReceiptBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one money transfer receipt, chosen by the bill number in the launching intent, and lets
 * the user save the screen as a JPEG, then open or share it.
 */
public class MoneyTransferReceiptActivity extends AppCompatActivity implements ReceiptView {
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    MoneyTransferReceiptBinding binding;
    ReceiptPresenter presenter;
    AlertHelper alertHelper;
    ProgressHelper progressHelper;
    TextView balanceText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter runs, and progressHelper must be created
        // before validateAndFetch, because the fetch path writes to bound fields and shows
        // progress.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report_receipt);
        presenter = new MoneyTransferReceiptPresenter(this);
        alertHelper = new AlertHelper(this);
        progressHelper = new ProgressHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Both balances are shown with two decimals, so 1234.5 appears as 1234.50; String.format
        // uses the default locale, so the decimal separator can differ by device.
        balanceText.setText("RCH : ₹ "+ String.format("%.2f",SessionData.rchBalance)+"\n"+"DMT : ₹ "+String.format("%.2f",SessionData.dmrBalance));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Receipt");
        // This spannable title replaces the plain one set just before it, and a span from 0 to the
        // full length colours the whole text white.
        SpannableString s = new SpannableString("Money Transfer Receipt");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView toolbarTitle = findViewById(R.id.txtHeader);
        toolbarTitle.setText("Money Transfer Receipt");
        // The bill number must be stored before validateAndFetch, which reads it back through
        // getBillNumber.
        loadBillNumber();
        presenter.validateAndFetch();
        // One listener serves both buttons, and the clicked view decides whether the image is
        // shared or only opened. The buttons are hidden first so they are not drawn into the
        // captured image.
        View.OnClickListener capture = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnSave.setVisibility(View.INVISIBLE);
                binding.btnShare.setVisibility(View.INVISIBLE);
                saveReceiptAsImage(view == binding.btnShare);
            }
        };
        binding.btnSave.setOnClickListener(capture);
        binding.btnShare.setOnClickListener(capture);
    }
    /**
     * Copies the ReceiptBillNumber extra into ReceiptSession, or stores an empty string when the
     * extra is absent so that validation rejects it. If the intent has no extras at all, getExtras
     * returns null and the call throws. The exception is only printed, and
     * ReceiptSession.billNumber keeps whatever value it already had.
     */
    private void loadBillNumber(){
        Bundle extras = getIntent().getExtras();
        try {
            if (extras.getString("ReceiptBillNumber") != null)
                ReceiptSession.billNumber = extras.getString("ReceiptBillNumber");
            else
                ReceiptSession.billNumber = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchReceipt() {
        // Without a connection only a snackbar appears: no progress is shown and no request is
        // sent.
        if (!networkChecker.isConnected(context))
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
        else {
            // These placeholders mark every field as loading until showReceipt or showNoData
            // overwrites them.
            binding.fundsTransferText.setText("Funds Transfer Through : "+"....");
            binding.senderText.setText("Please wait....");
            binding.statusText.setText("Please wait....");
            binding.recipientText.setText("Please wait....");
            binding.dateText.setText("Please wait....");
            binding.timeText.setText("Please wait....");
            binding.bankText.setText("Please wait....");
            binding.rrnText.setText("Please wait....");
            binding.accountText.setText("Please wait....");
            binding.amountText.setText("Please wait....");
            binding.transactionIdText.setText("Please wait....");
            binding.chargesText.setText("Please wait....");
            binding.remarkText.setText("Please wait....");
            // Progress is shown before the request starts; showReceipt, showNoData, showError and
            // errorAlert are the calls that hide it.
            progressHelper.show();
            presenter.loadReceipt();
        }
    }
    /* Action Bar Back Arrow */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like Back and then plays the enter/exit animation; the superclass
        // result is still returned.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the image viewer or share chooser resumes this activity, so the buttons
        // hidden for the capture reappear here. The balances are also reread from SessionData on
        // every resume.
        binding.btnSave.setVisibility(View.VISIBLE);
        binding.btnShare.setVisibility(View.VISIBLE);
        balanceText.setText("RCH : ₹ "+String.format("%.2f",SessionData.rchBalance)+"\n"+"DMT : ₹ "+String.format("%.2f",SessionData.dmrBalance));
    }

    @Override
    public void showError(String what) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        // With what set to "bill number." the alert reads: Unable to fetch/receive bill number.
        // Please restart your app.
        alertHelper.showMessage("Unable to fetch/receive " + what + " Please restart your app.");
    }

    @Override
    public void errorAlert(String error) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        alertHelper.showMessage(error);
    }

    @Override
    public void showNoData(String message) {
        // Every field gets N/A and the given message is shown as an alert. onSingleReceipt passes
        // decrypted server text here, while onReceiptList passes the empty or "[]" body.
        binding.fundsTransferText.setText("Funds Transfer Through : "+"N/A");
        binding.senderText.setText("N/A");
        binding.statusText.setText("N/A");
        binding.recipientText.setText("N/A");
        binding.dateText.setText("N/A");
        binding.timeText.setText("N/A");
        binding.bankText.setText("N/A");
        binding.rrnText.setText("N/A");
        binding.accountText.setText("N/A");
        binding.amountText.setText("N/A");
        binding.transactionIdText.setText("N/A");
        binding.chargesText.setText("N/A");
        binding.remarkText.setText("N/A");
        progressHelper.hide();
        alertHelper.showMessage(message);
    }

    @Override
    public void showReceipt(ArrayList<MoneyTransferReceiptItem> dataList) {
        // Only the first item is displayed. onReceiptList calls this only with a non-null,
        // non-empty list, so index 0 exists.
        binding.fundsTransferText.setText("Funds Transfer Through : "+dataList.get(0).getTransferMode());
        binding.senderText.setText(dataList.get(0).getSenderName());
        binding.statusText.setText(dataList.get(0).getStatus());
        binding.recipientText.setText(dataList.get(0).getRecipientName());
        binding.dateText.setText(dataList.get(0).getDate());
        binding.timeText.setText(dataList.get(0).getTime());
        binding.bankText.setText(dataList.get(0).getBankName());
        binding.rrnText.setText(dataList.get(0).getRrn());
        binding.accountText.setText(dataList.get(0).getAccountNumber());
        // String.valueOf makes sure setText receives text whatever type the getter returns;
        // setText(int) would instead look the number up as a string resource id.
        binding.amountText.setText(String.valueOf(dataList.get(0).getAmount()));
        binding.transactionIdText.setText(dataList.get(0).getTransactionId());
        binding.chargesText.setText(String.valueOf(dataList.get(0).getCharges()));
        binding.remarkText.setText(dataList.get(0).getRemark());
        progressHelper.hide();
    }

    @Override
    public String getBillNumber() {
        // The value is read from the static ReceiptSession, so it is shared state rather than
        // something this activity holds.
        return ReceiptSession.billNumber;
    }
    /**
     * Captures the whole window, writes it as a full-quality JPEG and passes the file to
     * openImage. Any failure is only printed and nothing opens, and the buttons stay hidden until
     * the next onResume.
     */
    private void saveReceiptAsImage(boolean share) {
        //create timestamp
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        try {
            // The bitmap is copied from the drawing cache before the cache is disabled, because
            // disabling the cache releases the bitmap it returned.
            View view = getWindow().getDecorView().getRootView();
            //set true
            view.setDrawingCacheEnabled(true);
            //create object of bitmap
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            //close the drawing cache
            view.setDrawingCacheEnabled(false);
            // The name changes only once per second, so two captures within the same second get
            // the same name and the second file overwrites the first.
            String path = "MoneyTransferReceipt(" + timeStamp + ").jpg";
            // getExternalFilesDir("") is the app's own external files directory. FileProvider can
            // build a URI for the file only if its path configuration covers this directory.
            File file = new File(context.getExternalFilesDir(""), path);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            openImage(file, share);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds an ACTION_VIEW intent to open the image, or an ACTION_SEND intent wrapped in a
     * chooser to share it.
     */
    private void openImage(File file, boolean share) {
        Intent intent = new Intent();
        intent.setAction(share ? Intent.ACTION_SEND : Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, "in.elneren.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        if (share) {
            // Apps that receive ACTION_SEND read the image from EXTRA_STREAM, and the chooser,
            // titled with share_using, lets the user pick one.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent = Intent.createChooser(intent, getResources().getString(R.string.share_using));
        }
        startActivity(intent);
    }
}
