/*
 * Binds a list of PgTransaction records to report rows in a RecyclerView. Each row shows date,
 * status, user name, amount, order id and gateway, plus opening and closing balances and a
 * commission whose source field depends on the signed-in role. A share icon sends a plain-text
 * summary of the row through a chooser, and the status text and a side bar are tinted by matching
 * the status string.
 */
package com.lanbefen.openUPI.pgReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.openUPI.json.PgTransaction;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;

import java.util.List;

public class PgReportAdapter extends RecyclerView.Adapter<PgReportAdapter.PgReportViewHolder> {

    /**
     * Held by reference, not copied; binding and getItemCount read it directly, so it must be
     * non-null.
     */
    private List<PgTransaction> items;
    Context context;

    public PgReportAdapter(Context context, List<PgTransaction> items) {
        this.context = context;
        this.items = items;
    }

    public class PgReportViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView statusText;
        public TextView amountText;
        public TextView commissionText;
        public TextView mobileText;
        public TextView txIdText;
        public TextView openingBalanceText;
        public TextView closingBalanceText;
        public TextView gatewayText;

        ImageView shareImage;

        LinearLayout statusBar;
        GradientDrawable statusBackground;

        public PgReportViewHolder(View v) {
            super(v);

            dateText = v.findViewById(R.id.txtdate);
            statusText = v.findViewById(R.id.txtStatus);
            amountText = v.findViewById(R.id.txtAmount);
            txIdText = v.findViewById(R.id.txtTxId);
            closingBalanceText = v.findViewById(R.id.txtClosingBalance);
            mobileText = v.findViewById(R.id.txtMobileNo);
            gatewayText = v.findViewById(R.id.txtGatewayName);
            shareImage = v.findViewById(R.id.imgShareImage);
            commissionText = v.findViewById(R.id.txtCommi);

            // mutate gives this view its own drawable state, so setColor on one row does not tint
            // every view sharing that background; the background must be a GradientDrawable or the
            // cast fails when the holder is built.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();

            openingBalanceText = v.findViewById(R.id.txtOpeningBalance);
            statusBar = v.findViewById(R.id.Layscrollline);

        }
    }

    @Override
    public PgReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies layout params.
        View userView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pg_report, parent, false);
        return new PgReportViewHolder(userView);
    }

    @Override
    public void onBindViewHolder(PgReportViewHolder holder, int position) {

        // final so the click listener below can capture it; each bind installs a fresh listener
        // for the current item.
        final PgTransaction transaction = items.get(position);

        holder.dateText.setText(transaction.getDisplayDate());
        holder.statusText.setText(transaction.getStatus());
        holder.mobileText.setText(transaction.getUserName());
        holder.amountText.setText("\u20B9 " + transaction.getAmount());
        holder.txIdText.setText(transaction.getOrderId());
        holder.gatewayText.setText(transaction.getGatewayName());

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Missing fields read as "null" in the shared text, e.g. ">Amount : ₹ null".
                String shareBody = ">UserName : " + transaction.getUserName()
                        + "\n>Gateway name : " + transaction.getGatewayName()
                        + "\n>Amount : " + "\u20B9 " + transaction.getAmount()
                        + "\n>Date : " + transaction.getDisplayDate()
                        + "\n>Tx.Id : " + transaction.getOrderId()
                        + "\n>Tx. Status : " + transaction.getStatus();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
            }
        });

        try {

            float commission;
            // String.valueOf on a null Double gives "null" and parseFloat then throws, so a row
            // without balances skips the balance and commission text and goes straight to the
            // status colouring below.
            float closingBalance = Float.parseFloat(String.valueOf(transaction.getClosingBalanceReceiver()));
            // %.02f rounds to two decimals, e.g. 1234.5 shows as 1234.50.
            holder.openingBalanceText.setText("\u20B9 " + String.format("%.02f", Float.parseFloat(String.valueOf(transaction.getOpeningBalanceReceiver()))));
            holder.closingBalanceText.setText("\u20B9 " + String.format("%.02f", closingBalance));

            // Status colours below are not applied for these two roles.
            if (SessionData.role.equals(UserRoles.roleDistributor)) {
                commission = Float.parseFloat(String.valueOf(transaction.getDistributorCommission()));
                holder.commissionText.setText("\u20B9 " + String.format("%.02f", commission));
                return;

            } else if (SessionData.role.equals(UserRoles.roleSuperDistributor)) {
                commission = Float.parseFloat(String.valueOf(transaction.getSuperDistributorCommission()));
                holder.commissionText.setText("\u20B9 " + String.format("%.02f", commission));
                return;
            } else {
                // Any role other than the two above reads the retailer commission field and goes
                // on to the status colouring.
                commission = Float.parseFloat(String.valueOf(transaction.getRetCommissionAmount()));
                holder.commissionText.setText("\u20B9 " + String.format("%.02f", commission));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null status throws on this first call and is caught, so no colour is set in this
            // bind. This test ignores case, while the F and P tests below are case-sensitive.
            if (transaction.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.statusBar.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (transaction.getStatus().contains("F") || transaction.getStatus().equalsIgnoreCase("FAIL") ||
                    transaction.getStatus().equalsIgnoreCase("WRONG NUMBER") ||
                    transaction.getStatus().equalsIgnoreCase("REFUND") ||
                    transaction.getStatus().equalsIgnoreCase("FAILURE")
            ) {
                // Reached by any status holding an uppercase F, such as FAIL, FAILURE or REFUND;
                // WRONG NUMBER has none and matches only through its own test.
                holder.statusBackground.setColor(Color.RED);
                holder.statusBar.setBackgroundColor(Color.RED);
            } else if (transaction.getStatus().contains("P") ||
                    transaction.getStatus().equalsIgnoreCase("PROCESS") ||
                    transaction.getStatus().equalsIgnoreCase("WAITING")) {
                // Any status with an uppercase P, e.g. PENDING or PROCESS, lands here unless an F
                // test matched first; WAITING matches only by name.
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.statusBar.setBackgroundColor(Color.parseColor("#FF8C00"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return items.size();
    }

}
