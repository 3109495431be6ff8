/*
 * Validates the complaint form read through IAddComplaintView and packs its five fields into JSON.
 * The JSON is encrypted with AesCipher and sent, together with key data, through ActionDispatcher
 * under the "AddComplaint" action. Replies arrive encrypted in handleSuccess or handleFailure,
 * which decrypt them and forward the text to the view.
 */
package com.lanbefen.addComplaint;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComplaintPresenter implements IAddComplaintPresenter{
	IAddComplaintView view;
	public AddComplaintPresenter(IAddComplaintView view){
		this.view=view;
	}
	/**
	 * If encryption returns an empty string, no request is sent and the user sees no message. JSON
	 * and other exceptions are only printed.
	 */
	private void submitRequest(){
		String keyData="";
		KeyDataEncryptor keyDataEncryptor=new KeyDataEncryptor();
		keyData=keyDataEncryptor.buildKeyData();
		AesCipher aesCipher=new AesCipher();
		JSONObject jsonObject=new JSONObject();
		try{
			jsonObject.put("Subject",view.getSubject());
			jsonObject.put("CustomerNumber",view.getCustomerNumber());
			jsonObject.put("Operator",view.getOperator());
			jsonObject.put("TransactionNumber",view.getTransactionNumber());
			jsonObject.put("Description",view.getDescription());
			String data="";
			data=aesCipher.encrypt(jsonObject.toString());
			if(!data.equals("")){
				ActionDispatcher actionDispatcher=new ActionDispatcher();
				actionDispatcher.addComplaintScreen=this;
				actionDispatcher.sendRequest(data,keyData,"AddComplaint");
			}
		}catch (JSONException e){
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void submit() {
		if(validateForm()){
			submitRequest();
		}
	}
	@Override
	public void handleFailure(String errorMessage) {
		String message="";
		AesCipher aesCipher=new AesCipher();
		try {
			// A null decryption result shows nothing, and exceptions are only printed.
			// handleSuccess below follows the same pattern.
			message=aesCipher.decrypt(errorMessage);
			if(message!=null){
				view.showError(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void handleSuccess(String responseMessage) {
		String response ="";
		AesCipher aesCipher=new AesCipher();
		try {
			response=aesCipher.decrypt(responseMessage);
			if(response!=null){
				view.showSuccess(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns false at the first failing check, after showing that check's single error. "Select
	 * Subject" is matched ignoring case, and "Other Complaint" needs only a description. The four
	 * operator subjects check customer number, the operator placeholder, transaction number and
	 * then description, in that order. Prepaid and Dth are matched with case-sensitive contains,
	 * while Postpaid and Electricity use case-insensitive equality. Any other subject passes.
	 */
	public boolean validateForm(){
		if(view.getSubject().equalsIgnoreCase("Select Subject".toLowerCase())){
			view.showSubjectError();
			return false;
		}else  if(view.getSubject().contains("Other Complaint")){
			if(view.getDescription().isEmpty()){
				view.showDescriptionError();
				return false;
			}
		}else if(view.getSubject().contains("Prepaid Complaint") || view.getSubject().equalsIgnoreCase("Postpaid Complaint") || view.getSubject().contains("Dth Complaint") || view.getSubject().equalsIgnoreCase("Electricity Complaint")){
			if(view.getCustomerNumber().isEmpty()){
				view.showCustomerNumberError();
				return false;
			}else if(view.getOperator().equalsIgnoreCase("SELECT OPERATOR")){
				view.showOperatorError();
				return false;
			}else if(view.getTransactionNumber().isEmpty()){
				view.showTransactionNumberError();
				return false;
			}else if(view.getDescription().isEmpty()){
				view.showDescriptionError();
				return false;
			}
		}
		return true;
	}

	@Override
	public void dismissPDialog() {

	}

	@Override
	public void errorAlert(String message) {

	}

}
