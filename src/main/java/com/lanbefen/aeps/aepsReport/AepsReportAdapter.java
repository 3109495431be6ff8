/*
 * Shows one row per AEPS report entry: date, user name, amount to two decimals, status, opening
 * and closing balances, commission and net amount. The amount and the status are coloured by the
 * status text. Successful entries above 9 also show a Bank RRN, parsed with Gson from the entry's
 * JSON response. Rows are recycled, so each bind resets text, colours and the RRN row before
 * filling them.
 */
package com.lanbefen.aeps.aepsReport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aeps.aepsReport.json.AEPSBankResponsePojo;
import com.lanbefen.aeps.aepsReport.json.AepsReportPojo;

import in.elneren.R;

import java.util.List;

public class AepsReportAdapter extends RecyclerView.Adapter<AepsReportAdapter.MyViewHolder> {

    /**
     * The list given by AepsReportActivity.showAepsReport, a new one for each search.
     */
    private List<AepsReportPojo> list;
    private AepsReportActivity aepsReportActivity;
    Context context;
    public static int selectedPosition = 0;


    public AepsReportAdapter(Context context,
                             AepsReportActivity aepsReportActivity, List<AepsReportPojo> list) {
        this.context = context;
        this.list = list;
        this.aepsReportActivity = aepsReportActivity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate, txtUserName, txtRetailerComm, txtNetAmount, txtAmount;
        public TextView txtClBal, txtOpBal, txtStatus, txtBankRRN;
        GradientDrawable bgShape;
        ColorStateList textColors;
        LinearLayout layoutBankRRN;

        public MyViewHolder(View view) {
            super(view);

            txtDate = view.findViewById(R.id.txtDate);
            txtUserName = view.findViewById(R.id.txtUserName);
            txtRetailerComm = view.findViewById(R.id.txtRetailerComm);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtNetAmount = view.findViewById(R.id.txtNetAmount);
            txtClBal = view.findViewById(R.id.txtClosebalance);
            txtOpBal = view.findViewById(R.id.txtOpenbalance);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtBankRRN = view.findViewById(R.id.txtBankRRN);
            layoutBankRRN = view.findViewById(R.id.layoutBankRRN);
            // The Bank RRN row starts hidden. onBindViewHolder shows it only for a successful
            // withdrawal.
            layoutBankRRN.setVisibility(View.GONE);
            // The layout's own text colour, for a status with no colour of its own.
            textColors = txtAmount.getTextColors();

            // The cast needs the status view's background to be a GradientDrawable, or building
            // the holder throws ClassCastException.
            bgShape = (GradientDrawable)txtStatus.getBackground();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_aeps_report, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AepsReportPojo pojo = list.get(position);
        holder.txtDate.setText(pojo.getDOC());
        holder.txtUserName.setText(pojo.getUserName());
        // Formatted with "%.02f", so 150.5 shows as " ₹ 150.50". This parse sits outside the try
        // blocks below.
        holder.txtAmount.setText(" ₹ "+String.format("%.02f",Float.parseFloat(String.valueOf(pojo.getAmount()))));
        holder.txtStatus.setText(pojo.getSTATUS());
        // The balance and commission fields share one try block. They are cleared first, so if one
        // value fails to parse, it and the fields after it are left blank, not with another row's.
        holder.txtClBal.setText("");
        holder.txtOpBal.setText("");
        holder.txtRetailerComm.setText("");
        holder.txtNetAmount.setText("");
        try {
            holder.txtClBal.setText("Cl: "+String.format("%.02f",Float.parseFloat(String.valueOf(pojo.getClosingBalance()))));
            holder.txtOpBal.setText("Op: "+String.format("%.02f",Float.parseFloat(String.valueOf(pojo.getOpeningBalance()))));
            holder.txtRetailerComm.setText(" ₹ "+String.format("%.02f",Float.parseFloat(String.valueOf(pojo.getRetailerCommission()))));
            holder.txtNetAmount.setText(" ₹ "+String.format("%.02f",Float.parseFloat(String.valueOf(pojo.getNetAmount()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // SUCCESS is green, FAIL, WRONG NUMBER, REFUND and FAILURE are red, and PROCESS and
            // WAITING are orange. Any other status takes the layout's own colour.
            if (pojo.getSTATUS().equalsIgnoreCase("SUCCESS")) {
                holder.txtAmount.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (pojo.getSTATUS().equalsIgnoreCase("FAIL") || pojo.getSTATUS().equalsIgnoreCase("WRONG NUMBER")
            || pojo.getSTATUS().equalsIgnoreCase("REFUND") || pojo.getSTATUS().equalsIgnoreCase("FAILURE")) {
                holder.txtAmount.setTextColor(context.getResources().getColor(R.color.red));
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.red));
            } else if (pojo.getSTATUS().equalsIgnoreCase("PROCESS") || pojo.getSTATUS().equalsIgnoreCase("WAITING")) {
                holder.txtAmount.setTextColor(context.getResources().getColor(R.color.orange));
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                // A recycled holder would keep the last row's green, red or orange, so unmatched
                // statuses get the layout's saved colours back.
                holder.txtAmount.setTextColor(holder.textColors);
                holder.txtStatus.setTextColor(holder.textColors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Bank RRN */
        if (pojo.getSTATUS().equalsIgnoreCase("SUCCESS") && pojo.getAmount() > 9.0) {
            holder.layoutBankRRN.setVisibility(View.VISIBLE);
            String BankRRN = "";
            try {
                // Any parse failure, or a missing data object, is only printed, and the RRN row
                // then shows an empty string.
                AEPSBankResponsePojo bankResponsePojo = new Gson().fromJson(pojo.getResponse(), new TypeToken<AEPSBankResponsePojo>() {}.getType());
                BankRRN = bankResponsePojo.getData().getBankRrn();
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.txtBankRRN.setText(BankRRN);
        } else {
            // Hidden again so a recycled holder does not keep the previous row's RRN.
            holder.layoutBankRRN.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
