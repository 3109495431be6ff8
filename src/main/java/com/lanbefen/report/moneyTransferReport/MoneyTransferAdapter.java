/*
 * Binds money-transfer records to report rows, formatting money values to two decimals and
 * colouring each row by its status text. onCreateViewHolder inflates a row, and the holder caches
 * its views and its own status backgrounds. onBindViewHolder fills the text, then picks green, red
 * or orange styling from the status prefix and wires the receipt and check-status taps. Successful
 * rows show a receipt button that opens MoneyTransferReceiptActivity with that row's bill number.
 */
package com.lanbefen.report.moneyTransferReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.allEDMT.aMoneyTransfer.model.MoneyTransfer;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;
import com.lanbefen.userContent.ErrorMessages;

import in.elneren.R;

import java.util.ArrayList;

public class MoneyTransferAdapter extends RecyclerView.Adapter<MoneyTransferAdapter.MoneyTransferViewHolder> {

    /**
     * The list is held as passed in, not copied; getItemCount reads its size, so it must not be
     * null.
     */
    private ArrayList<MoneyTransfer> transfers;
    Context context;

    public MoneyTransferAdapter(Context context, MoneyTransferReportActivity view,
                                ArrayList<MoneyTransfer> transferDetails) {

        this.transfers = transferDetails;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(MoneyTransferViewHolder moneyTransferViewHolder, int position) {

        // final so the click listeners below capture this row's record; both listeners are set
        // again on every bind, so a reused holder never opens the previous record's receipt.
        final MoneyTransfer transfer = transfers.get(position);

        moneyTransferViewHolder.dateText.setText(transfer.getDate());
        moneyTransferViewHolder.statusText.setText(transfer.getStatus());
        moneyTransferViewHolder.senderNoText.setText(transfer.getSenderNo());
        moneyTransferViewHolder.acNoText.setText(String.valueOf(transfer.getAccountNo()));
        moneyTransferViewHolder.beneficiaryNameText.setText(transfer.getBeneficiaryName());
        moneyTransferViewHolder.txIdText.setText(transfer.getTxId());
        // Hidden first on every bind because holders are reused; only the success branch below
        // makes it visible again.
        moneyTransferViewHolder.receiptButton.setVisibility(View.GONE);

        // Values go through String.valueOf and a parse, so both numeric and text values are
        // accepted, e.g. 1500 becomes "1500.00" and 99.5 becomes "99.50", with the default
        // locale's decimal mark. If one value fails to parse, the fields after it in this block
        // keep whatever the reused row showed before.
        try {
            moneyTransferViewHolder.amountText.setText("\u20B9  "+String.format("%.02f", Double.parseDouble(String.valueOf(transfer.getAmount()))));
            moneyTransferViewHolder.closingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transfer.getClosingBalance()))));
            moneyTransferViewHolder.openingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transfer.getOpeningBalance()))));
            moneyTransferViewHolder.commissionText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transfer.getCommission()))));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Status is matched by its first letter: S gives green with the receipt button, F or R
            // gives red, and P or exactly WAITING gives orange with the check-status label shown.
            // Any other status changes neither colours nor the label, so a reused row keeps its
            // earlier styling; a null status throws and is caught below with the same result.
            if (transfer.getStatus().startsWith("S")) {

                moneyTransferViewHolder.checkStatusText.setVisibility(View.GONE);
                moneyTransferViewHolder.statusBackground.setColor(context.getResources().getColor(R.color.green));
                moneyTransferViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.green));
                moneyTransferViewHolder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.green));
                moneyTransferViewHolder.receiptButton.setVisibility(View.VISIBLE);

            } else if (transfer.getStatus().startsWith("F") || transfer.getStatus().startsWith("R")) {

                moneyTransferViewHolder.checkStatusText.setVisibility(View.GONE);
                moneyTransferViewHolder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                moneyTransferViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                moneyTransferViewHolder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.red));
                moneyTransferViewHolder.receiptButton.setVisibility(View.GONE);


            }else if(transfer.getStatus().startsWith("P") || transfer.getStatus().equals("WAITING")){

                moneyTransferViewHolder.checkStatusText.setVisibility(View.VISIBLE);
                moneyTransferViewHolder.checkStatusBackground.setColor(context.getResources().getColor(R.color.orange));
                moneyTransferViewHolder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                moneyTransferViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                moneyTransferViewHolder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.orange));
                moneyTransferViewHolder.receiptButton.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // The check-status tap only shows the no-connection message in a snackbar; no request is
        // made from here.
        moneyTransferViewHolder.checkStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(v, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
            }
        });

        moneyTransferViewHolder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt screen gets only the bill number, under the key ReceiptBillNumber,
                // which the receiving activity has to read with that same key.
                Intent receiptIntent = new Intent(context, MoneyTransferReceiptActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReceiptBillNumber",transfer.getBillNumber());
                receiptIntent.putExtras(bundle);
                context.startActivity(receiptIntent);
            }
        });

    }

    @Override
    public int getItemCount() {

        return transfers.size();

    }

    @Override
    public MoneyTransferViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent for layout parameters but not attached (false), as
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_transfer_report, viewGroup, false);

        return new MoneyTransferViewHolder(itemView);
    }

    /**
     * Caches a row's views once, so binding does not search the layout again.
     */
    public class MoneyTransferViewHolder extends RecyclerView.ViewHolder {


        private TextView dateText;
        private TextView txIdText;
        private TextView statusText;
        private TextView senderNoText;
        private TextView acNoText;
        private TextView beneficiaryNameText;
        private TextView amountText;
        private TextView commissionText;
        private TextView openingBalanceText;
        private TextView closingBalanceText;
        private TextView rupeeSymbolText;
        private TextView checkStatusText;
        ImageView receiptButton;
        GradientDrawable statusBackground;
        GradientDrawable checkStatusBackground;


        public MoneyTransferViewHolder(View view) {
            super(view);

            dateText = view.findViewById(R.id.txtDate);
            txIdText = view.findViewById(R.id.txtTxId);
            statusText = view.findViewById(R.id.txtStatus);
            senderNoText = view.findViewById(R.id.txtSenderNo);
            acNoText = view.findViewById(R.id.txtAcNo);
            beneficiaryNameText = view.findViewById(R.id.txtBeneficiaryName);
            // mutate gives this row its own drawable state, so setting its colour does not
            // recolour other rows built from the same background; the cast requires the background
            // to be a GradientDrawable, such as a shape resource.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();

            amountText = view.findViewById(R.id.txtAmount);

            TextView refundText = view.findViewById(R.id.txtRefund);

            commissionText = view.findViewById(R.id.txtCommission);
            rupeeSymbolText = view.findViewById(R.id.txtRupeeSymbol);
            closingBalanceText = view.findViewById(R.id.txtClosingBal);
            receiptButton = view.findViewById(R.id.txtReceipt);
            openingBalanceText = view.findViewById(R.id.txtOpeningBalance);
            checkStatusText = view.findViewById(R.id.txtCheckStatus);

            checkStatusBackground = (GradientDrawable) checkStatusText.getBackground().mutate();

            // Hidden by default; the bind shows it only for pending or waiting transfers.
            checkStatusText.setVisibility(View.GONE);


        }
    }
}
