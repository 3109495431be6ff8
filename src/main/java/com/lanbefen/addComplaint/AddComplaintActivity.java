/*
 * Drives the add-complaint form. It builds the toolbar, wires the subject and operator spinners
 * and the input fields, and passes a submit tap to an AddComplaintPresenter once a connectivity
 * check passes. Choosing a subject reloads the operator spinner with the matching array and shows
 * or hides the operator, transaction and customer-number fields. The presenter reads values back
 * through the IAddComplaintView getters and reports through the show methods, each of which opens
 * an AlertHelper dialog. The success and server-error paths also clear the form.
 */
package com.lanbefen.addComplaint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

public class AddComplaintActivity extends AppCompatActivity implements IAddComplaintView {
	/**
	 * Spinner text of the latest subject selection, used only to decide which fields to show or
	 * hide.
	 */
	String subjectItem;
	EditText descriptionInput, transactionNumberInput, customerNumberInput;
	/**
	 * selectedSubject is read from the subject string array by position, and selectedOperator from
	 * whichever operator array was last loaded. Both stay null until their spinner reports a
	 * selection.
	 */
	String selectedSubject, selectedOperator;
	Spinner subjectSpinner, operatorSpinner;
	ArrayAdapter<String> operatorAdapter;
	IAddComplaintPresenter presenter;
	Button submitButton, resetButton;
	LinearLayout	operatorLayout;
	TextView customerNumberLabel, operatorLabel, transactionNoLabel;

	TextView balanceText;
	/**
	 * The activity itself, kept so the anonymous click listeners below can pass a Context, because
	 * inside them this refers to the listener.
	 */
	Context context=this;
	NetworkChecker networkChecker=new NetworkChecker();
	AlertHelper messageDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_complaint);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		SpannableString title = new SpannableString("Add Complaint");
		// The span covers characters 0 to 13, which is the whole 13-character "Add Complaint"
		// title, so the title text and these bounds must change together.
		title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(title);
		Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		TextView txtHeader = findViewById(R.id.txtHeader);
		txtHeader.setText("Add Complaint");
		balanceText=findViewById(R.id.txtToolbarBalance);
		// The balances are read from SessionData once here and are not refreshed while the
		// activity stays open.
		balanceText.setText("RCH : \u20B9 "+ SessionData.rchBalance+"\nDMR : \u20B9 "+SessionData.dmrBalance);



		// The presenter keeps this activity as its view and calls back into the getters and show
		// methods below.
		presenter=new AddComplaintPresenter(this);
		messageDialog=new AlertHelper(this);
		submitButton=findViewById(R.id.btnAddComplaint);
		resetButton=findViewById(R.id.btnReset);
		descriptionInput=findViewById(R.id.edtDescription);
		transactionNumberInput=findViewById(R.id.edtTransactionNo);
		customerNumberInput=findViewById(R.id.edtCustomernumber);
		subjectSpinner=findViewById(R.id.spSubject);
		operatorSpinner=findViewById(R.id.spOperatorr);
		customerNumberLabel=findViewById(R.id.txtcustno);

		transactionNoLabel	=findViewById(R.id.txttranno);
		operatorLabel=findViewById(R.id.txtoperator);
		customerNumberLabel=findViewById(R.id.txtcustno);


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		operatorLayout=findViewById(R.id.layoutOperator);
		// The operator layout starts hidden and is first shown by updateOperators when a subject
		// with an operator list is selected.
		operatorLayout.setVisibility(View.GONE);
		ArrayAdapter<String> subjectArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt,getResources().getStringArray(R.array.subject));
		subjectSpinner.setAdapter(subjectArrayAdapter);
		subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The subject is looked up in the resource array by position, so the spinner
				// adapter and this lookup must use the same array in the same order.
				selectedSubject=getResources().getStringArray(R.array.subject)[position];
				// updateOperators runs before the visibility branch below. For "Other Complaint"
				// it first makes operatorLayout visible and loads the generic operator array, and
				// the branch then hides the operator spinner, the transaction and customer-number
				// fields and their labels one by one.
				updateOperators();
				subjectItem = (String)subjectSpinner.getItemAtPosition(position);

				// Only "Other Complaint", matched ignoring case, hides the extra fields; every
				// other entry shows all of them again.
				if (subjectItem.equalsIgnoreCase("Other Complaint"))
				{
					operatorSpinner.setVisibility(View.GONE);
					transactionNumberInput.setVisibility(View.GONE);


					operatorLabel.setVisibility(View.GONE);
					transactionNoLabel.setVisibility(View.GONE);

					customerNumberInput.setVisibility(View.GONE);
					customerNumberLabel.setVisibility(View.GONE);
				}
				else
				{

					operatorSpinner.setVisibility(View.VISIBLE);
					transactionNumberInput.setVisibility(View.VISIBLE);
					operatorLabel.setVisibility(View.VISIBLE);
					transactionNoLabel.setVisibility(View.VISIBLE);
					customerNumberInput.setVisibility(View.VISIBLE);
					customerNumberLabel.setVisibility(View.VISIBLE);
				}



			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The connectivity check happens here, so the presenter is asked to validate and
				// send only when NetworkChecker reports a connection. Otherwise a toast is shown
				// and the form is left as it is.
				boolean isOnline=networkChecker.isConnected(context);
				if(!isOnline)
				{
					Toast.makeText(context, ErrorMessages.msgNoInternet,Toast.LENGTH_LONG).show();
				}
				else
				{
					presenter.submit();
				}

			}
		});
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetForm();
			}
		});
	}
	/**
	 * Clears the three text inputs and moves both spinners back to position 0. When that changes
	 * the subject position, the subject listener runs again and reloads the operators.
	 */
	private void resetForm(){
		descriptionInput.setText("");
		transactionNumberInput.setText("");
		customerNumberInput.setText("");
		subjectSpinner.setSelection(0);
		operatorSpinner.setSelection(0);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow closes the screen, and the item is still passed on to the
			// superclass.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Maps the selected subject, ignoring case, to its operator array. A subject that matches none
	 * of the five names leaves operatorLayout and the current operator list as they are.
	 */
	private void updateOperators(){
		if(selectedSubject.equalsIgnoreCase("Prepaid Complaint")){
			operatorLayout.setVisibility(View.VISIBLE);
			loadOperators(operatorAdapter,getResources().getStringArray(R.array.opPrepaid));
		}else if(selectedSubject.equalsIgnoreCase("Postpaid Complaint")){
			operatorLayout.setVisibility(View.VISIBLE);
			loadOperators(operatorAdapter,getResources().getStringArray(R.array.opPostpaid));
		}else if(selectedSubject.equalsIgnoreCase("Dth Complaint")){
			operatorLayout.setVisibility(View.VISIBLE);
			loadOperators(operatorAdapter,getResources().getStringArray(R.array.opDth));
		}else if(selectedSubject.equalsIgnoreCase("Electricity Complaint")){
			operatorLayout.setVisibility(View.VISIBLE);
			loadOperators(operatorAdapter,getResources().getStringArray(R.array.opElectricity));
		}
		else if(selectedSubject.equalsIgnoreCase("Other Complaint")){
			operatorLayout.setVisibility(View.VISIBLE);
			loadOperators(operatorAdapter,getResources().getStringArray(R.array.operator));
		}
	}
	/**
	 * Installs a fresh adapter built from operators and a listener that reads selectedOperator
	 * from that same array by position, so the stored operator comes from the list on screen.
	 */
	private void loadOperators(ArrayAdapter<String> adapter,final String[] operators){
		// Only the local parameter is reassigned here, so the operatorAdapter field passed in is
		// not changed by this call.
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt,operators);
		operatorSpinner.setAdapter(adapter);
		operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedOperator=operators[position];
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	@Override
	public String getSubject() {
		return selectedSubject;
	}
	@Override
	public String getDescription() {
		// The text getters return the current field contents, which is an empty string when
		// nothing was typed. The presenter treats empty as missing.
		return descriptionInput.getText().toString();
	}
	@Override
	public String getCustomerNumber() {
		return customerNumberInput.getText().toString();
	}
	@Override
	public void showSubjectError() {
		messageDialog.showErrorAlert("Please select subject");
	}
	@Override
	public void showSuccess(final String responseMessage) {
		messageDialog.showSuccessAlert(responseMessage);
		// After the success alert the form is cleared, so a new complaint starts blank.
		resetForm();
	}
	@Override
	public void showCustomerNumberError() {
		messageDialog.showErrorAlert("Please enter cunstomer number");
	}
	@Override
	public String getOperator() {
		return selectedOperator;
	}
	@Override
	public void showDescriptionError() {
		messageDialog.showErrorAlert("Please enter description");
	}
	@Override
	public String getTransactionNumber() {
		return transactionNumberInput.getText().toString();
	}
	@Override
	public void showError(final String errorMessage) {
		messageDialog.showErrorAlert(errorMessage);
		// Server errors also clear the form after the alert, so the user must enter every field
		// again.
		resetForm();
	}
	@Override
	public void showOperatorError() {
		messageDialog.showErrorAlert("Please select operator");
	}
	@Override
	public void showTransactionNumberError() {
		messageDialog.showErrorAlert("Please enter transaction number");
	}
}
