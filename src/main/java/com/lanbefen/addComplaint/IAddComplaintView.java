/*
 * Form access and feedback the complaint presenter relies on: getters for current field and
 * spinner values, and alerts for each failure or reply.
 */
package com.lanbefen.addComplaint;

public interface IAddComplaintView {
	String getSubject();
	String getDescription();
	String getCustomerNumber();
	void showSubjectError();
	void showSuccess(final String responseMessage);
	void showCustomerNumberError();
	String getOperator();
	void showDescriptionError();
	String getTransactionNumber();
	void showError(final String errorMessage);
	void showOperatorError();
	void showTransactionNumberError();
}
