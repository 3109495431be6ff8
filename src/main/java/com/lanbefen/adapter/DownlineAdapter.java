/*
 * Lists downline members in a RecyclerView, showing each one's name, mobile number, user id and
 * balance, and asks for that member's sales summary when a row is tapped. The tap builds a JSON
 * request with the user id and a date range, encrypts it, and hands it with a key string to a
 * RefundPresenter whose callback is this adapter. Replies arrive in onSuccess, onError or
 * onNotFound, and each of these first hides progress. The date range lives in adapter-wide fields
 * that every bind resets to today.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.elneren.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.refund.RefundCallback;
import com.lanbefen.refund.RefundPresenter;
import com.lanbefen.progress.ProgressHelper;

public class DownlineAdapter extends RecyclerView.Adapter<DownlineAdapter.DownlineViewHolder> implements RefundCallback {
    private List<DownLineMember> downlines;
    Context context;
    ProgressHelper progressHelper;
    /**
     * These dates are shared by all rows, not kept per member. The click handler reads them when
     * the row is tapped, and setDefaultDates rewrites them on each bind.
     */
    String fromDate, toDate;

    public DownlineAdapter(Context con, RecyclerView recyclerView, List<DownLineMember> downlines) {
        context = con;
        this.downlines = downlines;

    }

    /**
     * Puts UserID, FromDate and ToDate into one JSON object and encrypts its string form, so the
     * request carries a single cipher text plus the key data built here. If building or encrypting
     * throws, the exception is printed and no request is sent.
     */
    private void loadSalesSummary(String userId, String fromDate, String toDate) {

        String keyData = new KeyDataEncryptor().buildKeyData();

        AesCipher cipher = new AesCipher();
        JSONObject root = new JSONObject();

        try {
            root.put("UserID", userId);
            root.put("FromDate", fromDate);
            root.put("ToDate", toDate);

            String jsonString = cipher.encrypt(root.toString());

            RefundPresenter presenter = new RefundPresenter();
            // The callback is set before the request so that replies reach this adapter's
            // RefundCallback methods.
            presenter.callback = this;
            presenter.requestSalesSummary(jsonString, keyData);
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setDefaultDates() {
        // Both ends of the range become today's date in dd/MM/yyyy form, so a tap asks for a
        // one-day summary.
        String todate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        fromDate = todate;
        toDate = todate;
    }

    public void hideProgress() {
        // progressHelper may be null, in which case there is nothing to hide.
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void onSuccess(String message) {
        // Progress is hidden before decryption, so it ends even if decryption throws.
        hideProgress();
        AesCipher cipher = new AesCipher();
        new com.google.gson.Gson();
        try {
            cipher.decrypt(message).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        new com.google.gson.Gson();
        try {
            cipher.decrypt(error).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotFound() {
        hideProgress();
        // The toast uses the context given to the constructor.
        Toast.makeText(context, "Page not found..!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public DownlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_downline_list, parent, false);

        return new DownlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownlineViewHolder holder, int position) {
        final DownLineMember item = downlines.get(position);
        holder.name.setText(item.getName());
        holder.mobile.setText(item.getMobile());
        holder.userId.setText(String.valueOf(item.getUserId()));
        reset();
        setDefaultDates();
        try {
            // The balance is parsed from its string form, so any value type works; a balance of
            // 12.5 shows as "₹ 12.50". If parsing fails, the exception is printed and the balance
            // text is left as the recycled row last had it.
            final float balance = Float.parseFloat(String.valueOf(item.getBalance()));
            holder.balance.setText("₹ " + String.format("%.02f", balance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The user id is sent as text, with the dates as they stand when the row is
                // tapped.
                loadSalesSummary(String.valueOf(item.getUserId()), fromDate, toDate);
            }
        });
    }

    public void reset() {
    }

    public void setDownlines(List<DownLineMember> downlines) {
        this.downlines = downlines;
        // Replaces the list reference and redraws every row; no finer-grained change events are
        // sent.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return downlines.size();
    }

    public class DownlineViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView mobile;
        public TextView userId;
        public TextView balance;

        public DownlineViewHolder(View view) {
            super(view);
            LinearLayout back = view.findViewById(R.id.backDownline);
            name = view.findViewById(R.id.txtName);
            mobile = view.findViewById(R.id.txtMobile);
            userId = view.findViewById(R.id.txtId);
            balance = view.findViewById(R.id.txtBalance);
        }
    }
}
